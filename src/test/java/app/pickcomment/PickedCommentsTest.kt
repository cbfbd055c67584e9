package app.pickcomment

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.api.TestWebService
import app.binding.CommentItemBinding2
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * S13: the writer, told of a reader's comment, opens it from the Inbox on their article's comment
 * sheet and picks it from the comment's menu: the article's picked comments hold it and the sheet
 * shows its copy above the comments; the reader, opening the sheet from their own notification, sees it there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PickedCommentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** writer1: launcher → Inbox → the row of "The lighthouse chapter gave me chills." (Reader One's comment): "Open notification" → the comment sheet → the comment's options → pick; then reader1 → Inbox → the writer's reply → the sheet. */
    @Test
    fun theWriterPicksACommentAndReadersSeeItPicked() {
        val context = RuntimeEnvironment.getApplication()
        val comment = "The lighthouse chapter gave me chills."
        assertTrue(AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        Screen.launch().use { home ->
            Screen.tap(R.id.navigation_inbox)
            var row = Screen.find(comment)
            while (row.parent !is RecyclerView) row = row.parent as View
            Screen.tap(row.tree().first { it is TextView && it.text.toString() == context.getString(R.string.open_notification) })
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                Screen.waitFor("the comment sheet") { detail.get().supportFragmentManager.all().any { it is SeeAllCommentDialog && it.view != null } }
                val sheet = detail.get().supportFragmentManager.all().filterIsInstance<SeeAllCommentDialog>().single()
                var text = Screen.see(comment, sheet.requireView())
                while (DataBindingUtil.getBinding<ViewDataBinding>(text) !is CommentItemBinding2) text = text.parent as View
                Screen.tap(DataBindingUtil.getBinding<CommentItemBinding2>(text)!!.arrowImage)
                Screen.tap(context.getString(R.string.comment_item_option_comment_pick))
                // the replacement records the pick: the article's picked comments hold it
                Screen.waitFor("the pick kept") {
                    TestWebService.call { ManagerLocator.getCommentRepository().getCommentsByArticle("art-novel-1") }.success.orEmpty().isNotEmpty()
                }
                val picked = TestWebService.call { ManagerLocator.getCommentRepository().getCommentsByArticle("art-novel-1") }
                assertEquals(listOf(comment), picked.success!!.map { it.getComment_text() })
                // the sheet shows the picked copy above the comments: the comment twice
                Screen.waitFor("the picked copy on the sheet") { Screen.texts(sheet.requireView()).count { it.trim() == comment } == 2 }
                Screen.see(comment, sheet.requireView())
            }
        }
        // reader1, told of the writer's reply to that comment: launcher → Inbox → the reply's "Open notification" → the sheet, the pick above the comments
        AccountSteps.signOut()
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        Screen.launch().use { home ->
            Screen.tap(R.id.navigation_inbox)
            var row = Screen.find("Thank you! The next chapter is darker still.")
            while (row.parent !is RecyclerView) row = row.parent as View
            Screen.tap(row.tree().first { it is TextView && it.text.toString() == context.getString(R.string.open_notification) })
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                Screen.waitFor("the comment sheet") { detail.get().supportFragmentManager.all().any { it is SeeAllCommentDialog && it.view != null } }
                val sheet = detail.get().supportFragmentManager.all().filterIsInstance<SeeAllCommentDialog>().single()
                Screen.waitFor("the picked copy on the reader's sheet") { Screen.texts(sheet.requireView()).count { it.trim() == comment } == 2 }
                Screen.see(comment, sheet.requireView())
            }
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
}
