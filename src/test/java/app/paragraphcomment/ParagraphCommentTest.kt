package app.paragraphcomment

import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import app.binding.SpeciesGridBinding
import app.binding.WriteCommentBinding5
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.AccountSteps.tree
import app.reader.comment.CommentParagraphViewModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxDialog
import app.utils.SortOrder
import org.json.JSONObject
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

/**
 * R9 (its first step): in a text chapter a tap on a paragraph (the page's script calls the reader's
 * showHighlightMenu) opens the paragraph's emoji panel, which stays shown once its emoji have loaded,
 * with the paragraph's comment count; a tap on an emoji reacts; its comment row opens the sheet of the paragraph's comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp", shadows = [ParagraphCommentTest.Pages::class])
class ParagraphCommentTest {
    /** The web pages (no script runs under Robolectric): the comment editor holds [text]; the scripts handed to a page are kept. */
    @Implements(WebView::class)
    class Pages : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
            super.evaluateJavascript(script, callback)
            when {
                script.orEmpty().startsWith("typeof appSetCkContent") -> callback?.onReceiveValue("true")
                script == "appGetCkContent()" -> callback?.onReceiveValue(JSONObject.quote(text))
            }
        }

        @Implementation
        override fun loadUrl(url: String) {
            super.loadUrl(url)
            scripts += url
        }

        companion object {
            var text = ""
            val scripts = mutableListOf<String>()
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }

        private const val PARAGRAPH = "Every night Mara climbed the hundred steps of the lantern tower."
    }

    /**
     * R9: from the launcher, reader1 back in The Lantern Keeper (Continue reading) → paragraph 1's emoji panel → an emoji
     * → the comment row → the paragraph's two comments.
     */
    @Test
    fun paragraphTapShowsItsEmojiPanel() {
        ReaderRoute.readTheLanternKeeper("reader1@example.com", "reader1-pass") { activity ->
            val root = activity.window.decorView
            idleUntil("the reader view") { tree(root).filterIsInstance<ReaderView>().any() }
            AccountSteps.idle()
            // The page's script reports the tapped paragraph: its id, text and comment count.
            tree(root).filterIsInstance<ReaderView>().first().showHighlightMenu(100, 300, PARAGRAPH, 1, "2", false, "0")
            AccountSteps.idle()
            val panelWindow = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
            val panel = DataBindingUtil.findBinding<SpeciesGridBinding>(tree(panelWindow).first { it.id == R.id.overlayFrame })!!
            // The panel has loaded the emoji and the reader's own reaction.
            val model = SpeciesGridBinding::class.java.getDeclaredField("paragraphViewModel").apply { isAccessible = true }.get(panel) as CommentParagraphViewModel
            idleUntil("the emoji") { model.isEnabled() }
            Screen.see("2", panelWindow)
            // A tap on the first emoji reacts: the replacement keeps it as this reader's, and the panel's counts take it in.
            val emoji = model.firstEmojiSlot.value!!.emojiId
            idleUntil("the first emoji's picture") { tree(panel.firstContainer).any { it is android.widget.ImageView && it.drawable != null } }
            Screen.tap(panel.firstContainer)
            idleUntil("the reaction") { model.pendingEmojiId == emoji }
            assertEquals(emoji, TestWebService.call { ManagerLocator.getCommentService().loadEmojiParagraph("art-novel-1", "ch-novel-1-1", 1) }.success!!.first)
            assertEquals(1, model.emojiCounts!!.single { it.endIndex == emoji }.startIndex)
            // The comment row opens the paragraph's comments sheet, listing the paragraph's two comments.
            Screen.tap(panel.bottomLayout)
            AccountSteps.idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ParagraphCommentFragment>().single()
            val sheetWindow = sheet.dialog!!.window!!.decorView
            Screen.see("The tower steps feel real.", sheetWindow, part = true)
            Screen.see("I counted the steps with her.", sheetWindow, part = true)
        }
    }

    /** R9's writing: from the launcher, reader1 → the store card The Lantern Keeper → its Chapter 1 → paragraph 1's panel → its comments → the write row → the editor's send. */
    @Test
    fun aCommentWrittenOnTheParagraphIsListed() {
        val comment = "The lantern tower steps again."
        Pages.text = "<p>$comment</p>"
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { activity ->
            val root = activity.window.decorView
            idleUntil("the reader view") { tree(root).filterIsInstance<ReaderView>().any() }
            AccountSteps.idle()
            // The page's script reports the tapped paragraph.
            tree(root).filterIsInstance<ReaderView>().first().showHighlightMenu(100, 300, PARAGRAPH, 1, "2", false, "0")
            AccountSteps.idle()
            val panel = DataBindingUtil.findBinding<SpeciesGridBinding>(tree(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView).first { it.id == R.id.overlayFrame })!!
            Screen.tap(panel.bottomLayout)
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ParagraphCommentFragment>().single()
            val sheetWindow = sheet.dialog!!.window!!.decorView
            Screen.see("I counted the steps with her.", sheetWindow, part = true)
            // The sheet's write row opens the comment editor; its send hands the editor's text on.
            Screen.tap(R.id.row4, sheetWindow)
            AccountSteps.idle()
            val editor = sheet.childFragmentManager.fragments.filterIsInstance<WriteCommentBoxDialog>().single()
            val web = tree(editor.requireView()).filterIsInstance<WebView>().single()
            // The editor's page has loaded (Robolectric loads none: its end is told as the web view tells it).
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            AccountSteps.idle()
            Screen.tap((DataBindingUtil.findBinding<WriteCommentBinding5>(web)!!).leftPanel)
            // The replacement keeps it on the paragraph; the sheet lists it and the paragraph's count on the page goes 2 -> 3.
            Screen.see(comment, sheetWindow, part = true)
            val kept = TestWebService.call { ManagerLocator.getCommentService().loadMoreComments("art-novel-1", "ch-novel-1-1", 1, SortOrder.DESCENDING, null) }.success!!
            assertTrue(kept.first.any { it.content.contains(comment) })
            assertEquals(3, kept.third)
            idleUntil("the page's count") { Pages.scripts.any { it.startsWith("javascript:updateCommentCount(1, 3,") } }
        }
    }
}
