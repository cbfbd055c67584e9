package app.comment.ui2

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import app.binding.CommentEditorBinding
import app.binding.CommentItemBinding2
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * S3: at the end of a chapter, a reader opens a comment's menu in the reader's comment list and
 * reports it: the form lists the replacement's comment reasons, refuses a report without a
 * description, and the report sent is recorded with the reason shown (the first).
 */
@RunWith(RobolectricTestRunner::class)
class ReportCommentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** From the launcher, reader3 → the store card The Lantern Keeper → its Chapter 1 → a comment's menu → Report → the form's send. */
    @Test
    fun aReaderReportsACommentWithAReason() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            val text = Screen.see("The lighthouse chapter gave me chills.", reader.window.decorView)
            var row = text
            while (DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(row) !is CommentItemBinding2) row = row.parent as android.view.View
            Screen.tap(DataBindingUtil.getBinding<CommentItemBinding2>(row)!!.arrowImage)
            Screen.tap(RuntimeEnvironment.getApplication().getString(R.string.comment_item_option_report))
            fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
            Screen.waitFor("the report form") { reader.supportFragmentManager.all().any { it is ReportFormFragment && it.view != null } }
            val form = DataBindingUtil.getBinding<CommentEditorBinding>(reader.supportFragmentManager.all().filterIsInstance<ReportFormFragment>().single().requireView())!!
            // the reasons are the replacement's comment reasons, shown once its answer arrives
            Screen.waitFor("the report's reasons") { (form.categorySpinner.adapter?.count ?: 0) > 0 }
            val reasons = (0 until form.categorySpinner.adapter.count).map { (form.categorySpinner.adapter.getItem(it) as app.report.ReportTypeItem).reportTypeName }
            assertEquals(reasons.toString(), listOf("Spam in comments", "Insulting a person", "Spoiler"), reasons)
            Screen.type(form.textInput2, "0812345678")
            // no description: refused, nothing recorded
            Screen.tap(form.cancelButton)
            assertEquals(listOf<String>(), TestWebService.service.reports())
            Screen.type(form.nameInput, "Insults another reader")
            Screen.tap(form.cancelButton)
            Screen.waitFor("the report recorded") { TestWebService.service.reports().isNotEmpty() }
            val reports = TestWebService.service.reports()
            assertEquals(reports.toString(), 1, reports.size)
            assertTrue(reports[0], reports[0].contains("\"report_type_id\":11") && reports[0].contains("Insults another reader"))
        }
    }
}
