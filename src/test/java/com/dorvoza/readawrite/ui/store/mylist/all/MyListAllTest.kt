package com.dorvoza.readawrite.ui.store.mylist.all

import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * C10: from the launcher, signed in, the store's "List A Write" mini banner opens the editors'
 * picked public lists; one list opens its page with the list's articles, and the reader follows it
 * and unfollows it again (the web service replacement keeps each change).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class MyListAllTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun theListsBannerOpensThePickedListsAndOneListIsFollowed() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }
        Screen.launch().use { main ->
            Screen.see("Fiction")
            Screen.tap("List A Write")
            Screen.follow(main.get(), MyListAllActivity::class.java).use { all ->
                val root = all.get().window.decorView
                Screen.see("Harbour Reads", root)
                Screen.see("Locked Room Shelf", root)
                assertTrue(Screen.texts(root).toString(), "Saved for Later" !in Screen.texts(root))
                Screen.tap("Harbour Reads", root)
                Screen.follow(all.get(), ListDetailActivity::class.java).use { controller ->
                    val screen = controller.get().window.decorView
                    Screen.see("Salt and Starlight", screen)
                    Screen.see("The Lantern Keeper", screen)
                    assertTrue(Screen.texts(screen).toString(), "Nine Doors on Quill Street" !in Screen.texts(screen).map { it.trim() })

                    assertEquals(emptyList<Int>(), TestWebService.service.listFollowers("list-harbour"))
                    // The list cover's follow button (its binding's primary button).
                    val follow = Screen.texts(Screen.view(R.id.row10, screen))
                    Screen.tap(R.id.row10, screen)
                    Screen.waitFor("reader1 to follow the list") { 101 in TestWebService.service.listFollowers("list-harbour") }
                    // The cover takes the list's new state before the button is tapped again.
                    Screen.waitFor("the cover to show the list followed") { Screen.texts(Screen.view(R.id.row10, screen)) != follow }
                    Screen.tap(R.id.row10, screen)
                    Screen.waitFor("reader1 to unfollow the list") { 101 !in TestWebService.service.listFollowers("list-harbour") }
                }
            }
        }
    }
}
