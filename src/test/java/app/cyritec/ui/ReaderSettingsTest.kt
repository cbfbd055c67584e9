package app.cyritec.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.api.TestWebService
import app.binding.ContentPanelBinding3
import app.binding.ToolbarBinding
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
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

/** The reader's settings button: a larger text size redraws the chapter and stays for the next one. */
@RunWith(RobolectricTestRunner::class)
class ReaderSettingsTest {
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

    private fun FragmentActivity.settingsSheet(): ReaderSettingImportFragment? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ReaderSettingImportFragment>().firstOrNull { it.dialog != null }

    /** Opens a chapter of art-novel-1 with the intent the article page builds, and waits for its text. */
    private fun read(chapterGuid: String, text: String, block: (FragmentActivity, WebView) -> Unit) {
        val intent = NewChapterReaderActivity.buildIntent(RuntimeEnvironment.getApplication(), chapterGuid, "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val webView = { activity.window.decorView.tree().filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains(text) == true } }
            waitUntil { webView() != null }
            block(activity, webView()!!)
        }
    }

    @Test
    fun aLargerTextSizeRedrawsTheChapterAndStaysForTheNext() {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader2@example.com", "reader2-pass") }.isSuccess)
        var zoom = 0
        read("ch-novel-1-1", "Every night Mara climbed") { activity, webView ->
            val before = webView.settings.textZoom
            val bar = activity.window.decorView.tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
                .filterIsInstance<ToolbarBinding>().first()
            bar.shareButton.performClick()
            waitUntil { activity.settingsSheet() != null }
            val panel = activity.settingsSheet()!!.requireDialog().window!!.decorView.tree()
                .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.filterIsInstance<ContentPanelBinding3>().first()
            // The panel's larger-text button.
            panel.cardSubtitleText.performClick()
            waitUntil { webView.settings.textZoom > before }
            zoom = webView.settings.textZoom
            assertTrue("$before -> $zoom", zoom > before)
        }
        read("ch-novel-1-2", "She rowed out at dawn") { _, webView ->
            assertEquals(zoom, webView.settings.textZoom)
        }
    }
}
