package app.comment.write

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.writing.WritingMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.author.AuthorPageActivity
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorFragment
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** W15: on their own writer page's Comments tab a writer sees the comments on their latest work and blocks a commenter (a reader, a guest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PublisherCommentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /**
     * writer1, signed in: launcher → Writing → My author → M. Lantern's "Open pen-name page" → the writer's picture →
     * the writer page's Comments tab → [message]'s row menu → block → confirm; [blocked] then holds on the web service.
     */
    private fun blockFromCommentsTab(message: String, blocked: () -> Boolean) {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            val activity = main.get() as FragmentActivity
            Screen.tap(activity.getString(R.string.my_author))
            val authors = activity.supportFragmentManager.fragments.single { it is WritingMainFragment }
                .childFragmentManager.fragments.first { it is MyAuthorFragment }.requireView()
            Screen.tap(activity.getString(R.string.open_author_page), WritingSteps.rowOf(Screen.find("M. Lantern", authors)))
            Screen.follow(activity, AuthorPageActivity::class.java).use { page ->
                val cover = WritingSteps.rowOf(Screen.find("M. Lantern", page.get().window.decorView))
                Screen.tap(cover.tree().first { it.contentDescription == activity.getString(R.string.open_writer_page) })
                Screen.follow(page.get(), PublisherPageActivity::class.java).use { writer ->
                    val top = writer.get().window.decorView
                    Screen.tap("Comments", top)
                    // the tab holds the comments on the writer's latest work, a reader's beside the one to block
                    Screen.see("I wrote back to the first letter in my head.", top)
                    // the comment's row scrolled into view whole, as a user scrolls to its menu button
                    Screen.tap(R.id.row2, Screen.seen(WritingSteps.rowOf(Screen.find(message, top))))
                    Screen.tap(activity.getString(R.string.comment_item_option_comment_block))
                    Screen.tap(activity.getString(R.string.hide_comment_confirm))
                    Screen.waitFor("the block saved") { blocked() }
                    // the blocked commenter's row leaves the tab; the reader's stays
                    Screen.waitFor("$message gone from the tab") { top.tree().none { it is android.widget.TextView && it.text.toString().trim() == message } }
                    Screen.see("I wrote back to the first letter in my head.", top)
                }
            }
        }
    }

    private fun blockedNames() = SettingsSteps.serviceAnswer("publisherGetUserCommentBlockList").getAsJsonArray("data")
        .map { it.asJsonObject.get("local_display_name").asString }

    @Test
    fun aWriterBlocksACommenterFromTheCommentTab() {
        blockFromCommentsTab("Your letters read like my own.") { "Writer Two" in blockedNames() }
        assertFalse(blockedNames().toString(), "Reader Six" in blockedNames())
    }

    @Test
    fun aWriterBlocksAGuestCommenterByTheDeviceItsCommentNames() {
        // a guest's comment (user id 0), sent signed out from device-guest-1
        blockFromCommentsTab("Signed out, I still had to say: lovely letters.") {
            TestWebService.service.blockedCommentDevices("writer1@example.com") == listOf("device-guest-1")
        }
    }
}
