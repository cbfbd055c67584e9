package app.article.view

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.ProductDetailBinding
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** R5: the reader's contents button, from the launcher: the article's chapters with their lock state; the reader turns to a tapped one. */
@RunWith(RobolectricTestRunner::class)
class TableOfContentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /**
     * Launcher → the store's card of The Lantern Keeper → its article page → Chapter 1 → the reader's contents button → the contents sheet;
     * with [text], once the reader's page has been handed that text of the chapter (the web service's chapter is no offline read).
     */
    private fun withContents(text: String? = null, check: (reader: NewChapterReaderActivity, sheet: View) -> Unit) =
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            if (text != null) Screen.waitFor("the chapter's text") { reader.window.decorView.tree().filterIsInstance<WebView>().any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains(text) == true } }
            // The top bar's contents button (a picture only: found through the bar's binding).
            val contents = ReaderRoute.topBar(reader).closeButton
            Screen.waitFor("the contents button to be enabled") { contents.isEnabled }
            Screen.tap(contents)
            // The sheet: a window of its own over the reader, listing the chapters.
            var sheet: View? = null
            Screen.waitFor("the contents sheet") {
                sheet = Screen.windows().lastOrNull { w -> "(" in Screen.screenOf(w) && Screen.texts(w).any { "Chapter 3" in it } }
                sheet != null
            }
            check(reader, sheet!!)
        }

    /** The row of the contents sheet that shows [title], and whether it carries its buy button. */
    private fun buyShown(sheet: View, title: String): Boolean {
        val row = generateSequence(Screen.see(title, sheet, part = true)) { it.parent as? View }
            .first { DataBindingUtil.getBinding<ViewDataBinding>(it) is ProductDetailBinding }
        return row.tree().filterIsInstance<RawBuyButton>().first().visibility == View.VISIBLE
    }

    @Test
    fun contentsListTheChaptersAndOpenTheTappedOne() {
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        withContents("Every night Mara climbed") { reader, sheet ->
            // The free chapter is open; the paid one carries its buy button (reader1 has not bought it).
            assertEquals(false, buyShown(sheet, "Chapter 2"))
            assertEquals(true, buyShown(sheet, "Chapter 3"))

            Screen.tap("Chapter 2", sheet, part = true)
            // The contents close and the reader turns to the tapped chapter.
            Screen.see("Chapter 2 The reef", reader.window.decorView)
            Screen.waitFor("the contents to close") { sheet.isShown.not() }
            assertTrue(Screen.texts(reader.window.decorView).toString(), "Chapter 1 The light" !in Screen.texts(reader.window.decorView))
        }
    }

    @Test
    fun signedOutThePaidChapterStillCarriesItsBuyButton() {
        // No one signed in: no user id, which must not count as the chapter's publisher.
        withContents { _, sheet ->
            assertEquals(true, buyShown(sheet, "Chapter 3"))
            // The chapters stand from the sheet's top, under its title rows, with no empty state over them.
            assertTrue(Screen.texts(sheet).toString(), sheet.resources.getString(R.string.empty_state_view_model_message) !in Screen.texts(sheet))
            val top = IntArray(2).also { Screen.see("#1", sheet).getLocationInWindow(it) }[1]
            assertTrue("#1 at $top in ${sheet.height}", top < sheet.height / 4)
        }
    }
}
