package com.dorvoza.readawrite.ui.seeallcomment

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.CommentItemBinding2
import app.binding.WriteCommentBinding5
import app.dialog.popup.ListPopupDialog
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxDialog
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentTest
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * S1: the actions on a comment in the article's comment sheet (opened as a comment notification
 * opens it): a reader votes for another's comment, the article's writer hides one, a writer deletes
 * their own (the deleted label takes the message's place), and in the comment editor a reader edits
 * their own and replies to another's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CommentActionsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun rowOf(sheet: SeeAllCommentDialog, message: String) =
        AccountSteps.tree(sheet.requireView()).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CommentItemBinding2 }
            .firstOrNull { r -> AccountSteps.texts(r.root).any { it.trim() == message } }

    private fun <T> withCommentSheet(articleGuid: String, block: (SeeAllCommentDialog) -> T): T {
        val intent = ArticleDetailActivity.createIntentToComment(RuntimeEnvironment.getApplication(), articleGuid, 1)
        return Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().use { controller ->
            repeat(15) { SettingsSteps.settle() }
            block(controller.get().supportFragmentManager.all().filterIsInstance<SeeAllCommentDialog>().single())
        }
    }

    /** From the launcher, reader3 → the store card The Lantern Keeper → its Chapter 1 → at the chapter's end, a comment's vote. */
    @Test
    fun aReaderVotesForAComment() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        val message = "The lighthouse chapter gave me chills."
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            val root = reader.window.decorView
            val row = { var v = Screen.see(message, root); while (DataBindingUtil.getBinding<ViewDataBinding>(v) !is CommentItemBinding2) v = v.parent as View; DataBindingUtil.getBinding<CommentItemBinding2>(v)!! }
            assertEquals("0", row().dateText.text.toString())
            Screen.tap("Vote", row().root)
            Screen.waitFor("the vote kept") { TestWebService.service.comment(message)!!.contains("\"voters\":[103]") }
            Screen.waitFor("the vote counted on the row") { row().dateText.text.toString() == "1" }
        }
    }

    @Test
    fun theArticlesWriterHidesAComment() {
        assertTrue(AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        val context = RuntimeEnvironment.getApplication()
        withCommentSheet("art-novel-4") { sheet ->
            // the row shown first
            val message = listOf("Your letters read like my own.", "I wrote back to the first letter in my head.").first { rowOf(sheet, it) != null }
            rowOf(sheet, message)!!.arrowImage.performClick()
            SettingsSteps.settle()
            val menu = ShadowDialog.getLatestDialog() as ListPopupDialog<*>
            val options = AccountSteps.tree(menu.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }.toList()
            assertTrue(options.toString(), context.getString(R.string.comment_item_option_hide) in options)
            SettingsSteps.tapText(menu.window!!.decorView, context.getString(R.string.comment_item_option_hide))
            AccountSteps.idleUntil("the comment hidden") { TestWebService.service.comment(message)!!.contains("\"is_comment_hidden\":1") }
            repeat(5) { SettingsSteps.settle() }
        }
    }

    @Test
    fun aWriterDeletesTheirOwnComment() {
        assertTrue(AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        val context = RuntimeEnvironment.getApplication()
        val message = "Your letters read like my own."
        withCommentSheet("art-novel-4") { sheet ->
            val menu = menuOf(sheet, message)
            SettingsSteps.tapText(menu.window!!.decorView, context.getString(R.string.comment_item_option_delete))
            SettingsSteps.tapText(ShadowDialog.getLatestDialog().window!!.decorView, context.getString(R.string.delete))
            AccountSteps.idleUntil("the comment deleted") { TestWebService.service.comment(message)!!.contains("\"deleted\":1") }
            repeat(5) { SettingsSteps.settle() }
            // The row keeps its place: the message gives way to the deleted label.
            val row = rowOf(sheet, message)!!
            assertFalse(row.actionBar.commentText.isShown)
            assertTrue(row.statsView.root.isShown)
            assertEquals(context.getString(R.string.default_title_on), (row.statsView.root as TextView).text.toString())
        }
    }

    private fun articleComments() = SettingsSteps.serviceAnswer("userGetComment", mapOf("title_edition_guid" to "article_art-novel-2")).toString()

    private fun menuOf(sheet: SeeAllCommentDialog, message: String): ListPopupDialog<*> {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.resultRecyclerView)
        AccountSteps.idleUntil("the row $message") {
            (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); SettingsSteps.settle(); rowOf(sheet, message) != null }
        }
        rowOf(sheet, message)!!.arrowImage.performClick()
        SettingsSteps.settle()
        return ShadowDialog.getLatestDialog() as ListPopupDialog<*>
    }

    /** The comment editor that [open] brings up, given [html] as the page's text, sends it. */
    private fun sendFromEditor(sheet: SeeAllCommentDialog, html: String, open: () -> Unit) {
        WriteCommentTest.EditorPage.text = html
        open()
        repeat(5) { SettingsSteps.settle() }
        val dialog = sheet.requireActivity().supportFragmentManager.all().filterIsInstance<WriteCommentBoxDialog>().single()
        val web = AccountSteps.tree(dialog.requireView()).filterIsInstance<WebView>().single()
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        repeat(5) { SettingsSteps.settle() }
        (DataBindingUtil.findBinding<ViewDataBinding>(web) as WriteCommentBinding5).leftPanel.performClick()
    }

    @Test
    @Config(shadows = [WriteCommentTest.EditorPage::class])
    fun aReaderEditsTheirComment() {
        assertTrue(AccountSteps.signIn("reader4@example.com", "reader4-pass"))
        val context = RuntimeEnvironment.getApplication()
        val edited = "The map of the street helped me find every door."
        withCommentSheet("art-novel-2") { sheet ->
            val menu = menuOf(sheet, "The map of the street helped me.")
            sendFromEditor(sheet, "<p>$edited</p>") { SettingsSteps.tapText(menu.window!!.decorView, context.getString(R.string.comment_item_option_edit)) }
            AccountSteps.idleUntil("the edit kept") { articleComments().contains(edited) }
            repeat(5) { SettingsSteps.settle() }
            assertEquals(context.getString(R.string.toast_successfully_edit_reply_comment), ShadowToast.getTextOfLatestToast())
            assertTrue(articleComments().contains("\"comment_edition\":2"))
        }
    }

    @Test
    @Config(shadows = [WriteCommentTest.EditorPage::class])
    fun aReaderRepliesToAComment() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        val context = RuntimeEnvironment.getApplication()
        val reply = "It does, I walked it in my sleep."
        withCommentSheet("art-novel-2") { sheet ->
            val message = "Quill Street feels like a real place."
            val menu = menuOf(sheet, message)
            val key = rowOf(sheet, message)!!.userProfile!!.threadKey
            fun replies() = SettingsSteps.serviceAnswer("userGetReplyComment", mapOf("comment_key_v2" to key)).toString()
            sendFromEditor(sheet, "<p>$reply</p>") { SettingsSteps.tapText(menu.window!!.decorView, context.getString(R.string.comment_item_option_reply)) }
            AccountSteps.idleUntil("the reply kept") { replies().contains(reply) }
            repeat(5) { SettingsSteps.settle() }
            assertTrue(replies().contains("\"display_name\":\"Reader Three\""))
            AccountSteps.idleUntil("the reply's row in the open sheet") { SettingsSteps.settle(); AccountSteps.texts(sheet.requireView()).any { it.contains(reply) } }
        }
    }
}
