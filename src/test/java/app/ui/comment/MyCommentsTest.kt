package app.ui.comment

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
 * S4 my comments: a writer's inbox messages page lists the comments and replies on their articles
 * (the replacement's publisherGetPublisherArticleComment), each under its article's name; a
 * comment on another writer's article is not among them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyCommentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** writer1, signed in: launcher → Inbox → the messages tab → the comments and replies on writer1's articles. */
    @Test
    fun theInboxMessagesPageListsTheCommentsAndRepliesOnTheWritersArticles() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass") }
        Screen.launch().use { controller ->
            val activity = controller.get() as FragmentActivity
            Screen.tap(R.id.navigation_inbox)
            Screen.tap(activity.getString(R.string.inbox_tab_messages))
            val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<NewHomeCommentFragment>().single().requireView()
            for (text in listOf("The lighthouse chapter gave me chills.", "Thank you! The next chapter is darker still.",
                    "The dragon's homework face is the best panel.", "Rating text: The Lantern Keeper", "Rating text: Dragon Homework")) Screen.see(text, page)
            assertFalse(page.toString(), with(Screen) { page.tree() }.any { it is TextView && it.text.toString().trim() == "Quill Street feels like a real place." })
        }
    }
}
