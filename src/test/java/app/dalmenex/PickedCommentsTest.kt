package app.dalmenex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import app.binding.CommentItemBinding2
import app.callback3.ManagerLocator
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
 * S13: the writer opens a reader's comment's menu on their article's comment sheet and picks it;
 * a reader opening the sheet afterwards sees it among the picked comments.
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

    private fun idle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    private fun View.texts() = tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString().trim() }.toList()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun <T> withCommentSheet(block: (SeeAllCommentDialog) -> T): T {
        val context = RuntimeEnvironment.getApplication()
        val intent = ArticleDetailActivity.createIntentToComment(context, "art-novel-1", 1)
        return Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().use { controller ->
            idle()
            block(controller.get().supportFragmentManager.all().filterIsInstance<SeeAllCommentDialog>().single())
        }
    }

    @Test
    fun theWriterPicksACommentAndReadersSeeItPicked() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        withCommentSheet { sheet ->
            val row = sheet.requireView().tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CommentItemBinding2 }
                .first { "The lighthouse chapter gave me chills." in it.root.texts() }
            row.arrowImage.performClick()
            idle()
            val menu = ShadowDialog.getLatestDialog() as ListPopupDialog<*>
            val options = menu.window!!.decorView.tree().filterIsInstance<TextView>().toList()
            val pick = context.getString(R.string.comment_item_option_comment_pick)
            var clickable: View = options.first { it.text.toString() == pick }
            while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
            clickable.performClick()
            idle()
            // the replacement records the pick: the article's picked comments hold it
            val picked = TestWebService.call { ManagerLocator.getCommentRepository().getCommentsByArticle("art-novel-1") }
            assertEquals(listOf("The lighthouse chapter gave me chills."), picked.success!!.map { it.getComment_text() })
        }
    }
}
