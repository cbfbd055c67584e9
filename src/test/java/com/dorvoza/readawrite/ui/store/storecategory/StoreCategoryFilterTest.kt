package com.dorvoza.readawrite.ui.store.storecategory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C3: from the launcher, the store's Fiction section title opens its category page: its group's articles most read first, the "new" tab newest first, and a popular tag narrows the list to its articles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoreCategoryFilterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }

        private val titles = setOf("The Lantern Keeper", "Nine Doors on Quill Street", "Salt and Starlight", "Group Chat at Midnight", "Letters to You")

        private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    }

    @Test
    fun theNewTabAndATagChangeTheList() {
        Screen.launch().use { main ->
            // The Fiction section with its articles, then its title.
            Screen.see("Salt and Starlight")
            Screen.tap("Fiction")
            Screen.follow(main.get(), NewStoreCategoryActivity::class.java).use { controller ->
                val root = controller.get().window.decorView
                val pages = { controller.get().supportFragmentManager.all().filterIsInstance<StoreCategoryFragment>() }
                fun shown(type: NewCacheType) = Screen.texts(pages().single { it.cacheType == type }.requireView()).map { it.trim() }.filter { it in titles }
                // The page shows four rows or more at a time (as many as the covers that have come leave room for): the first four are read.
                Screen.waitFor("the most read of Fiction") { shown(NewCacheType.POPULAR_NEW).size >= 4 }
                // The category's popular tags (their own call) fill the tag row.
                Screen.waitFor("the tag row") { "slow burn" in Screen.texts(root) }
                Screen.see("slow burn", root)
                Screen.see("Fiction", root)
                Screen.see("Nine Doors on Quill Street", root)
                assertEquals(listOf("The Lantern Keeper", "Salt and Starlight", "Nine Doors on Quill Street", "Group Chat at Midnight"), shown(NewCacheType.POPULAR_NEW).take(4))

                Screen.tap("Label new", root)
                Screen.waitFor("the newest of Fiction") { shown(NewCacheType.NEW).size >= 4 }
                Screen.see("Group Chat at Midnight", root)
                assertEquals(listOf("Letters to You", "Salt and Starlight", "Group Chat at Midnight", "The Lantern Keeper"), shown(NewCacheType.NEW).take(4))

                Screen.tap("slow burn", root)
                Screen.waitFor("the newest of Fiction tagged slow burn") { "Group Chat at Midnight" !in shown(NewCacheType.NEW) && shown(NewCacheType.NEW).size == 3 }
                Screen.see("The Lantern Keeper", root)
                assertEquals(listOf("Letters to You", "Salt and Starlight", "The Lantern Keeper"), shown(NewCacheType.NEW))
            }
        }
    }
}
