package app.comment.ui2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import app.binding.CommentEditorBinding
import app.binding.CommentItemBinding2
import app.dialog.popup.ListPopupDialog
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentDialog
import org.junit.Assert.assertEquals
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
import java.time.Duration

/**
 * S3: on the article's comment sheet, a reader opens a comment's menu and reports it: the form lists
 * the replacement's comment reasons, refuses a report without a description, and the report sent
 * is recorded with the reason shown (the first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ReportCommentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun idle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    private fun View.texts() = tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString().trim() }.toList()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aReaderReportsACommentWithAReason() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        val context = RuntimeEnvironment.getApplication()
        val intent = ArticleDetailActivity.createIntentToComment(context, "art-novel-1", 1)
        Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().use { controller ->
            idle()
            val activity = controller.get()
            val sheet = activity.supportFragmentManager.all().filterIsInstance<SeeAllCommentDialog>().single()
            val row = sheet.requireView().tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CommentItemBinding2 }
                .first { "The lighthouse chapter gave me chills." in it.root.texts() }
            row.arrowImage.performClick()
            idle()
            val menu = ShadowDialog.getLatestDialog() as ListPopupDialog<*>
            val report = context.getString(R.string.comment_item_option_report)
            val option = menu.window!!.decorView.tree().filterIsInstance<TextView>().first { it.text.toString() == report }
            var clickable: View = option
            while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
            clickable.performClick()
            idle()
            val form = activity.supportFragmentManager.all().filterIsInstance<ReportFormFragment>().single()
            val binding = DataBindingUtil.getBinding<CommentEditorBinding>(form.requireView())!!
            // the reasons are the replacement's comment reasons
            val reasons = (0 until binding.categorySpinner.adapter.count).map { (binding.categorySpinner.adapter.getItem(it) as app.report.ReportTypeItem).reportTypeName }
            assertEquals(reasons.toString(), 3, reasons.size)
            assertTrue(reasons.toString(), reasons == listOf("Spam in comments", "Insulting a person", "Spoiler"))
            binding.textInput2.setText("0812345678")
            // no description: refused, nothing recorded
            binding.cancelButton.performClick()
            idle()
            assertEquals(listOf<String>(), TestWebService.service.reports())
            binding.nameInput.setText("Insults another reader")
            binding.cancelButton.performClick()
            idle()
            val reports = TestWebService.service.reports()
            assertEquals(reports.toString(), 1, reports.size)
            assertTrue(reports[0], reports[0].contains("\"report_type_id\":11") && reports[0].contains("Insults another reader"))
        }
    }
}
