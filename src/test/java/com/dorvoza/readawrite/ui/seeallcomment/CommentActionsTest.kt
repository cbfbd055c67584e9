package com.dorvoza.readawrite.ui.seeallcomment

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import app.binding.CommentItemBinding2
import app.dialog.popup.ListPopupDialog
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * S1: the actions on a comment in the article's comment sheet (opened as a comment notification
 * opens it): a reader votes for another's comment, and the article's writer hides one.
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

    @Test
    fun aReaderVotesForAComment() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        val message = "The lighthouse chapter gave me chills."
        withCommentSheet("art-novel-1") { sheet ->
            val row = rowOf(sheet, message) ?: error(AccountSteps.texts(sheet.requireView()).toString())
            val before = row.dateText.text.toString()
            row.descriptionText.performClick()
            AccountSteps.idleUntil("the vote kept") { TestWebService.service.comment(message)!!.contains("\"voters\":[103]") }
            repeat(5) { SettingsSteps.settle() }
            val after = rowOf(sheet, message)!!.dateText.text.toString()
            assertEquals("0", before)
            assertEquals("1", after)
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
}
