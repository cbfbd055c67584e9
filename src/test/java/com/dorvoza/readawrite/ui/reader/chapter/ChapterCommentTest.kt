package com.dorvoza.readawrite.ui.reader.chapter

import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import androidx.recyclerview.widget.RecyclerView
import app.binding.WriteCommentBinding5
import app.binding.WriteCommentBoxBinding2
import app.callback3.ManagerLocator
import app.coin.ui.StickerSetFragment
import app.reader.detail.StickerAdapter
import com.dorvoza.readawrite.business.users.checkUserPermission
import app.login.AccountSteps
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxDialog
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** S1 write a comment, with a sticker: at the end of a chapter the reader's comment box opens the comment editor (its sticker tab on the sticker panel), whose send the web service keeps on the chapter. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChapterCommentTest.EditorPage::class])
class ChapterCommentTest {
    /** The comment editor page (no script runs under Robolectric): it has its functions and holds [text]. */
    @Implements(WebView::class)
    class EditorPage : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
            super.evaluateJavascript(script, callback)
            when {
                script.orEmpty().startsWith("typeof appSetCkContent") -> callback?.onReceiveValue("true")
                script == "appGetCkContent()" -> callback?.onReceiveValue(JSONObject.quote(text))
                // The page puts a picked sticker's tag into the comment.
                script.orEmpty().startsWith("onStickerSelected(") -> {
                    text += JSONArray("[" + script!!.removePrefix("onStickerSelected(").removeSuffix(", 'html')") + "]").getString(0)
                    callback?.onReceiveValue("null")
                }
                else -> callback?.onReceiveValue("null")
            }
        }

        companion object {
            var text = ""
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** From the launcher, reader3 → the store card The Lantern Keeper → its Chapter 1 → the chapter's end: "Write a comment" → the editor's send. */
    @Test
    fun aCommentWrittenAtTheChaptersEndIsKept() {
        val comment = "The light on the reef stayed with me."
        EditorPage.text = "<p>$comment</p>"
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            val root = reader.window.decorView
            // S1 read: the comments on the story show at the end of the chapter's list.
            Screen.see("The lighthouse chapter gave me chills.", root)
            Screen.see("Lovely pacing, from one writer to another.", root)
            // The chapter's comment box stands at the end of the reader's list.
            Screen.tap("Write a comment", root)
            val editor = reader.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<WriteCommentBoxDialog>().single()
            val web = editor.requireView().tree().filterIsInstance<WebView>().single()
            // The editor's page has loaded (Robolectric loads none: its end is told as the web view tells it).
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            AccountSteps.idle()
            Screen.tap(DataBindingUtil.findBinding<WriteCommentBinding5>(web)!!.leftPanel)
            Screen.waitFor("the comment kept") { TestWebService.service.comment("<p>$comment</p>") != null }
            val kept = TestWebService.service.comment("<p>$comment</p>")!!
            assertTrue(kept, kept.contains("ch-novel-1-1"))
        }
    }

    /** S1 stickers: reader6, who took the Paper Stars set with its coupon code → Chapter 1 → the comment box's sticker tab → a sticker → send. */
    @Test
    fun aStickerPickedAtTheChaptersEndIsSentWithTheComment() {
        val comment = "A paper star for the lamplighter."
        EditorPage.text = "<p>$comment</p>"
        assertTrue(AccountSteps.signIn("reader6@example.com", "reader6-pass"))
        // reader6 takes the Paper Stars set with its coupon code, as the coupon code screen sends it.
        TestWebService.call { ManagerLocator.getUserManager().checkUserPermission("STARS2026") }
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            val root = reader.window.decorView
            val box = Screen.find("Write a comment", root).let { row -> DataBindingUtil.findBinding<WriteCommentBoxBinding2>(row)!! }
            // The box's sticker tab (after its image tab) opens the editor on its sticker panel.
            Screen.tap(box.itemList.findViewHolderForAdapterPosition(1)!!.itemView)
            val editor = reader.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<WriteCommentBoxDialog>().single()
            val web = editor.requireView().tree().filterIsInstance<WebView>().single()
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            AccountSteps.idle()
            val panel = editor.childFragmentManager.findFragmentByTag("stickerSetFragment") as StickerSetFragment
            val stickers = panel.requireView().tree().filterIsInstance<RecyclerView>().first { it.adapter is StickerAdapter }
            Screen.waitFor("the set's stickers") { stickers.adapter!!.itemCount == 3 }
            val first = { stickers.findViewHolderForAdapterPosition(0) as StickerAdapter.StickerViewHolder }
            // Its image loads before the sticker shows.
            Screen.waitFor("the first sticker (${stickers.width}x${stickers.height} ${panel.requireView().width}x${panel.requireView().height})") { first().binding.frameLayout.isShown }
            Screen.tap(first().binding.frameLayout)
            Screen.tap(DataBindingUtil.findBinding<WriteCommentBinding5>(web)!!.leftPanel)
            // The comment is kept on the chapter with the sticker's image from the set.
            Screen.waitFor("the comment kept") { TestWebService.service.comment(EditorPage.text) != null }
            val kept = TestWebService.service.comment(EditorPage.text)!!
            assertTrue(kept, kept.contains("ch-novel-1-1") && kept.contains("https://cdn.novel.example/sticker/603/"))
        }
    }
}
