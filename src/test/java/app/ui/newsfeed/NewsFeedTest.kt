package app.ui.newsfeed

import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The news feed: the inbox's requests page shows the announcements of the web service's feed
 * files that are running now, for this app, and open to every reader (members' ones and ended
 * ones are left out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NewsFeedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** reader1, signed in: launcher → Inbox → the requests tab → the feed's announcements. */
    @Test
    fun theInboxRequestsPageShowsTheCurrentAnnouncements() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }
        Screen.launch().use { controller ->
            val activity = controller.get()
            Screen.tap(R.id.navigation_inbox)
            Screen.tap(activity.getString(R.string.inbox_tab_requests))
            val feed = Screen.view(R.id.feed_list)
            for (text in listOf("Writing week", "Publish a chapter a day this week for a badge on your page.", "New in the store")) Screen.see(text, feed)
            val texts = Screen.texts(feed)
            assertFalse(texts.toString(), texts.contains("Members' corner"))
            assertFalse(texts.toString(), texts.contains("Old news"))
        }
    }
}
