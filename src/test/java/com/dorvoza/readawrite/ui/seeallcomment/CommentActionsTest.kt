package com.dorvoza.readawrite.ui.seeallcomment

import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.CommentItemBinding2
import app.binding.WriteCommentBinding5
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import com.dorvoza.readawrite.ui.reader.chapter.ChapterCommentTest
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxDialog
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters

/**
 * S1: the actions on a comment at the end of a chapter (the reader's comment section lists the
 * story's comments): a reader votes for another's comment, the story's writer hides one, a writer
 * deletes their own, and in the comment editor a reader edits their own and replies to another's.
 * The class's tests share the web service: the edit and the deletion keep to their own comments of
 * The Lantern Keeper, and the hide of reader1's comment, which the vote and the reply use, comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp", shadows = [ChapterCommentTest.EditorPage::class])
class CommentActionsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** From the launcher, reader3 → the store card The Lantern Keeper → its Chapter 1 → at the chapter's end, a comment's vote. */
    @Test
    fun aReaderVotesForAComment() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        val message = "The lighthouse chapter gave me chills."
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            val root = reader.window.decorView
            val row = { rowOf(Screen.see(message, root)) }
            assertEquals("0", row().dateText.text.toString())
            Screen.tap("Vote", row().root)
            Screen.waitFor("the vote kept") { TestWebService.service.comment(message)!!.contains("\"voters\":[103]") }
            Screen.waitFor("the vote counted on the row") { row().dateText.text.toString() == "1" }
        }
    }

    /** The comment row that [view] stands in. */
    private fun rowOf(view: View): CommentItemBinding2 {
        var row = view
        while (DataBindingUtil.getBinding<ViewDataBinding>(row) !is CommentItemBinding2) row = row.parent as View
        return DataBindingUtil.getBinding(row)!!
    }

    /** Whether [name] signs the row that [view] stands in. */
    private fun signedBy(view: View, name: String) = rowOf(view).root.tree().any { it is TextView && it.text.toString().trim() == name }

    /** The signed-in user's way to a comment's menu: launcher → The Lantern Keeper → Chapter 1 → at the chapter's end, [message]'s "Comment options" → [option]. */
    private fun <T> fromTheCommentMenu(message: String, option: Int, block: (NewChapterReaderActivity, CommentItemBinding2) -> T): T =
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            val binding = rowOf(Screen.see(message, reader.window.decorView))
            Screen.tap(binding.arrowImage)
            Screen.tap(RuntimeEnvironment.getApplication().getString(option))
            block(reader, binding)
        }

    /** The comment editor that the menu opened, given [html] as the page's text, sends it. */
    private fun sendFromEditor(reader: NewChapterReaderActivity, html: String) {
        ChapterCommentTest.EditorPage.text = html
        val editor = reader.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<WriteCommentBoxDialog>().single()
        val web = editor.requireView().tree().filterIsInstance<WebView>().single()
        // The editor's page has loaded (Robolectric loads none: its end is told as the web view tells it).
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        AccountSteps.idle()
        Screen.tap(DataBindingUtil.findBinding<WriteCommentBinding5>(web)!!.leftPanel)
    }

    /** The story's writer (writer1) hides reader1's comment from the chapter's end. */
    @Test
    fun theStorysWriterHidesAComment() {
        assertTrue(AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        val message = "The lighthouse chapter gave me chills."
        fromTheCommentMenu(message, R.string.comment_item_option_hide) { reader, _ ->
            Screen.waitFor("the comment hidden") { TestWebService.service.comment(message)!!.contains("\"is_comment_hidden\":1") }
            // The row keeps its place: the message gives way to the label of a comment taken off.
            Screen.waitFor("the message gone") { reader.window.decorView.tree().none { it is TextView && it.isShown && it.text.toString().trim() == message } }
            assertTrue(signedBy(Screen.see(RuntimeEnvironment.getApplication().getString(R.string.default_title_on), reader.window.decorView), "Reader One"))
        }
    }

    /** writer2 deletes their own comment on the story, confirming in the app's dialog. */
    @Test
    fun aWriterDeletesTheirOwnComment() {
        assertTrue(AccountSteps.signIn("writer2@example.com", "writer2-pass"))
        val message = "Lovely pacing, from one writer to another."
        fromTheCommentMenu(message, R.string.comment_item_option_delete) { reader, _ ->
            Screen.tap(RuntimeEnvironment.getApplication().getString(R.string.delete))
            Screen.waitFor("the comment deleted") { TestWebService.service.comment(message)!!.contains("\"deleted\":1") }
            // The row keeps its place: the message gives way to the deleted label.
            Screen.waitFor("the message gone") { reader.window.decorView.tree().none { it is TextView && it.isShown && it.text.toString().trim() == message } }
            assertTrue(signedBy(Screen.see(RuntimeEnvironment.getApplication().getString(R.string.default_title_on), reader.window.decorView), "Writer Two"))
        }
    }

    /** reader2 edits their comment in the comment editor. */
    @Test
    fun aReaderEditsTheirComment() {
        assertTrue(AccountSteps.signIn("reader2@example.com", "reader2-pass"))
        val edited = "<p>Waiting for the next chapter! It came, and it was worth it.</p>"
        fromTheCommentMenu("Waiting for the next chapter!", R.string.comment_item_option_edit) { reader, _ ->
            sendFromEditor(reader, edited)
            Screen.waitFor("the edit kept") { TestWebService.service.comment(edited)?.contains("\"comment_edition\":2") == true }
            Screen.waitFor("the edit's toast") { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.toast_successfully_edit_reply_comment) }
        }
    }

    /** reader3 replies to reader1's comment in the comment editor. */
    @Test
    fun aReaderRepliesToAComment() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        val reply = "It does, I walked it in my sleep."
        fromTheCommentMenu("The lighthouse chapter gave me chills.", R.string.comment_item_option_reply) { reader, row ->
            fun replies() = SettingsSteps.serviceAnswer("userGetReplyComment", mapOf("comment_key_v2" to row.userProfile!!.threadKey)).toString()
            sendFromEditor(reader, "<p>$reply</p>")
            Screen.waitFor("the reply kept") { replies().contains(reply) }
            assertTrue(replies(), replies().contains("\"display_name\":\"Reader Three\""))
        }
    }
}
