package app.coin.ui

import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.ContentPanelBinding3
import app.login.AccountSteps
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** R6: the reader's settings button, from the launcher: a larger text size redraws the chapter and stays for the next one. */
@RunWith(RobolectricTestRunner::class)
class ReaderSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** The reader's page that holds [text] (a web view: Robolectric draws no page, so it is read as loaded). */
    private fun page(reader: NewChapterReaderActivity, text: String): WebView {
        var page: WebView? = null
        Screen.waitFor("the page with \"$text\"") {
            page = reader.window.decorView.tree().filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains(text) == true }
            page != null
        }
        return page!!
    }

    /** The settings panel's larger-text button, from the reader's top bar: the page's text grows; its new size. */
    private fun largerText(reader: NewChapterReaderActivity, webView: WebView): Int {
        val before = webView.settings.textZoom
        Screen.tap(ReaderRoute.topBar(reader).shareButton)
        var panel: ContentPanelBinding3? = null
        Screen.waitFor("the settings panel") {
            panel = Screen.windows().flatMap { w -> w.tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.toList() }
                .filterIsInstance<ContentPanelBinding3>().firstOrNull { it.root.isShown }
            panel != null
        }
        // The panel's larger-text button.
        Screen.tap(panel!!.cardSubtitleText)
        Screen.waitFor("the text to grow") { webView.settings.textZoom > before }
        val zoom = webView.settings.textZoom
        assertTrue("$before -> $zoom", zoom > before)
        return zoom
    }

    @Test
    fun signedOutALargerTextSizeRedrawsTheChapter() {
        // No one signed in: the settings are the signed-out user's.
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader -> largerText(reader, page(reader, "Every night Mara climbed")) }
    }

    @Test
    fun aLargerTextSizeRedrawsTheChapterAndStaysForTheNext() {
        assertTrue(AccountSteps.signIn("reader2@example.com", "reader2-pass"))
        var zoom = 0
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            val webView = page(reader, "Every night Mara climbed")
            zoom = largerText(reader, webView)
        }
        // The next chapter, opened again from the launcher: the same size.
        ReaderRoute.readFromTheStoreCard("Chapter 2 The reef") { reader ->
            assertEquals(zoom, page(reader, "She rowed out at dawn").settings.textZoom)
        }
    }
}
