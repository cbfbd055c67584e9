package app.article.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.ProductDetailBinding
import app.binding.ToolbarBinding
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.users.BaseUserManager
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The reader's contents button: the article's chapters with their lock state; the reader turns to a tapped one. */
@RunWith(RobolectricTestRunner::class)
class TableOfContentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun FragmentActivity.tocDialog(): TOCDialog? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TOCDialog>().firstOrNull()

    private fun TOCDialog.rows(): List<View> =
        requireDialog().window!!.decorView.tree().filterIsInstance<RecyclerView>()
            .flatMap { list -> list.children }.filter { DataBindingUtil.getBinding<ViewDataBinding>(it) is ProductDetailBinding }.toList()

    private fun View.texts() = tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    /** Opens the reader at the first chapter, then its contents; [check] gets the reader, its root and the contents rows. */
    private fun withContents(check: (FragmentActivity, View, List<View>) -> Unit) {
        val context = RuntimeEnvironment.getApplication()
        // The intent the article page builds for a chapter (startReaderForArticle).
        val intent = NewChapterReaderActivity.buildIntent(context, "ch-novel-1-1", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val root = activity.window.decorView
            val page = { root.tree().filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString() }
            waitUntil { "Every night Mara climbed" in page() }

            // The top bar's contents button.
            val bar = root.tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.filterIsInstance<ToolbarBinding>().first()
            bar.closeButton.performClick()
            waitUntil { (activity.tocDialog()?.rows()?.size ?: 0) >= 3 }
            val rows = activity.tocDialog()!!.rows()
            assertTrue(rows.map { it.texts() }.toString(), rows.size >= 3)
            check(activity, root, rows)
        }
    }

    private fun List<View>.row(title: String) = first { r -> r.texts().any { title in it } }

    private fun buyShown(row: View) = row.tree().filterIsInstance<RawBuyButton>().first().visibility == View.VISIBLE

    @Test
    fun contentsListTheChaptersAndOpenTheTappedOne() {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }.isSuccess)
        withContents { activity, root, rows ->
            // The free chapter is open; the paid one carries its buy button (reader1 has not bought it).
            assertEquals(false, buyShown(rows.row("Chapter 2")))
            assertEquals(true, buyShown(rows.row("Chapter 3")))

            rows.row("Chapter 2").performClick()
            // The contents close and the reader turns to the tapped chapter.
            val shown = { root.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList() }
            waitUntil { "Chapter 2 The reef" in shown() }
            assertTrue(shown().toString(), "Chapter 2 The reef" in shown() && "Chapter 1 The light" !in shown())
            assertEquals(null, activity.tocDialog())
        }
    }

    @Test
    fun signedOutThePaidChapterStillCarriesItsBuyButton() {
        // No one signed in: no user id, which must not count as the chapter's publisher.
        (ManagerLocator.getUserManager() as BaseUserManager).logout()
        withContents { _, _, rows -> assertEquals(true, buyShown(rows.row("Chapter 3"))) }
    }
}
