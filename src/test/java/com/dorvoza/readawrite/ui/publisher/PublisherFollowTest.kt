package com.dorvoza.readawrite.ui.publisher

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceLocator
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AddFollowListRequest
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.DeleteFollowListRequest
import com.dorvoza.readawrite.ui.author.AuthorPageActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import myfollow.PublisherInfo2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** S8: a reader follows a writer from the writer page, reached from an article's writer name. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PublisherFollowTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** reader1: launcher → The Lantern Keeper's card → its page's writer name → the pen-name page → the writer's picture → the writer page → follow, then unfollow. */
    @Test
    fun aReaderFollowsAndUnfollowsTheWriter() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }
        Screen.launch().use { home ->
            Screen.tap(Screen.find("The Lantern Keeper").parent as View)
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                // the page's header shows the article's pen name; its writer row opens the pen name's page
                Screen.see("M. Lantern", detail.get().window.decorView)
                Screen.tap(detail.get().getString(R.string.layoutpass_author), detail.get().window.decorView)
                Screen.follow(detail.get(), AuthorPageActivity::class.java).use { page ->
                    val root = page.get().window.decorView
                    Screen.see("The Lantern Keeper", root)
                    val writerPage = page.get().getString(R.string.open_writer_page)
                    // the pen name's header row (its title, scrolled back to) holds the writer's picture
                    var cover = Screen.find("M. Lantern", root)
                    while (cover.parent !is RecyclerView) cover = cover.parent as View
                    Screen.tap(cover.tree().first { it.contentDescription == writerPage })
                    Screen.follow(page.get(), PublisherPageActivity::class.java).use { writer ->
                        val top = writer.get().window.decorView
                        Screen.see("Lantern Press", top)
                        // the cover's follow button: tapped, the web service lists the writer among the reader's follows
                        Screen.tap(writer.get().getString(R.string.share_button_text_off), top)
                        Screen.see(writer.get().getString(R.string.share_button_text_on), top)
                        val follows = TestWebService.call { ManagerLocator.getMyHistoryManager().myFollowManager.fetchFollowList() }
                        assertEquals(listOf(201), follows.success!!.publishers.map { it.id })
                        // tapped again it stops following: the web service answers that the reader follows no one (code 6)
                        Screen.tap(writer.get().getString(R.string.share_button_text_on), top)
                        Screen.see(writer.get().getString(R.string.share_button_text_off), top)
                        assertEquals(6, TestWebService.call { ManagerLocator.getMyHistoryManager().myFollowManager.fetchFollowList() }.failure?.code)
                    }
                }
            }
        }
    }

    /**
     * reader1 follows Lantern Press here; on another device the follow moves to Inkwell House. My reading's follows tab
     * fetches the follow list, and Lantern Press's writer page, reached after it, no longer shows the follow.
     */
    @Test
    fun aFollowEndedElsewhereShowsEndedOnTheWriterPage() {
        val elsewhere = ServiceLocator.getWebServiceManager()
        val followManager = ManagerLocator.getMyHistoryManager().myFollowManager
        TestWebService.call {
            ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass")
            assertTrue(followManager.updateFollowState(PublisherInfo2("Lantern Press", 201, null), false).isSuccess)
            val token = ManagerLocator.getUserManager().getUserToken()
            assertTrue(elsewhere.fetchMyFollowApi().addFollowList(AddFollowListRequest(token, "publisher", "202")).awaitWithStatus().isSuccess)
            assertTrue(elsewhere.fetchMyFollowApi().deleteFollowList(DeleteFollowListRequest(token, "publisher", "201")).awaitWithStatus().isSuccess)
        }
        try {
            Screen.launch().use { home ->
                Screen.tap(R.id.navigation_my_reading)
                Screen.tap(home.get().getString(R.string.tab_other_user_fav))
                // Inkwell House's article: the follows tab has fetched the follow list
                Screen.see("Salt and Starlight")
                Screen.tap(R.id.navigation_store)
                Screen.tap(Screen.find("The Lantern Keeper").parent as View)
                Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                    Screen.see("M. Lantern", detail.get().window.decorView)
                    Screen.tap(detail.get().getString(R.string.layoutpass_author), detail.get().window.decorView)
                    Screen.follow(detail.get(), AuthorPageActivity::class.java).use { page ->
                        val root = page.get().window.decorView
                        Screen.see("The Lantern Keeper", root)
                        var cover = Screen.find("M. Lantern", root)
                        while (cover.parent !is RecyclerView) cover = cover.parent as View
                        Screen.tap(cover.tree().first { it.contentDescription == page.get().getString(R.string.open_writer_page) })
                        Screen.follow(page.get(), PublisherPageActivity::class.java).use { writer ->
                            val top = writer.get().window.decorView
                            Screen.see("Lantern Press", top)
                            Screen.see(writer.get().getString(R.string.share_button_text_off), top)
                        }
                    }
                }
            }
        } finally {
            // the follow of Inkwell House ends, as the class's other case starts from no follows
            assertTrue(TestWebService.call { followManager.updateFollowList(PublisherInfo2("Inkwell House", 202, null)) }.isSuccess)
        }
    }
}
