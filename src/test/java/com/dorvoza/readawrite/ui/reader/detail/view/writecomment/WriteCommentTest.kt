package com.dorvoza.readawrite.ui.reader.detail.view.writecomment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.TestWebService
import app.binding.WriteCommentBinding5
import app.binding.WriteCommentBoxBinding2
import app.callback3.ManagerLocator
import app.cyritec.ui.StickerSetFragment
import app.reader.detail.StickerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.checkUserPermission
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentDialog
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * S1: on an article's comment sheet the reader opens the comment editor, the editor page holds
 * the text, and the send button has the dialog ask the page for it and send it; the web service
 * then lists the comment among the article's comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp", shadows = [WriteCommentTest.EditorPage::class])
class WriteCommentTest {
    /** The comment editor page (no script runs under Robolectric): it has its functions and holds [text]. */
    @Implements(WebView::class)
    class EditorPage : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
            super.evaluateJavascript(script, callback)
            val answer = when {
                script.orEmpty().startsWith("typeof appSetCkContent") -> "true"
                script == "appGetCkContent()" -> JSONObject.quote(text)
                // The page puts a picked sticker's tag into the comment.
                script.orEmpty().startsWith("onStickerSelected(") -> {
                    text += JSONArray("[" + script!!.removePrefix("onStickerSelected(").removeSuffix(", 'html')") + "]").getString(0)
                    "null"
                }
                else -> "null"
            }
            callback?.onReceiveValue(answer)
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

    private fun idle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    private fun Fragment.all(): Sequence<Fragment> = sequenceOf(this) + childFragmentManager.fragments.asSequence().flatMap { it.all() }

    private fun FragmentActivity.fragments() = supportFragmentManager.fragments.asSequence().flatMap { it.all() }

    /** The article's comment sheet, opened as a comment notification opens it. */
    private fun <T> withCommentSheet(block: (FragmentActivity, SeeAllCommentDialog) -> T): T {
        val intent = ArticleDetailActivity.createIntentToComment(RuntimeEnvironment.getApplication(), "art-novel-2", 1)
        return Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().use { controller ->
            idle()
            val activity = controller.get()
            block(activity, activity.fragments().filterIsInstance<SeeAllCommentDialog>().first())
        }
    }

    @Test
    fun aCommentWrittenInTheEditorIsSentAndListed() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader3@example.com", "reader3-pass") }
        val comment = "Every door on Quill Street opened onto a better chapter."
        EditorPage.text = "<p>$comment</p>"
        withCommentSheet { activity, sheet ->
            val box = sheet.requireView().tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? WriteCommentBoxBinding2 }.first()
            box.moreText.performClick()
            idle()
            val dialog = activity.fragments().filterIsInstance<WriteCommentBoxDialog>().single()
            val web = dialog.requireView().tree().filterIsInstance<WebView>().single()
            // The editor page has loaded.
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            idle()
            (DataBindingUtil.findBinding<ViewDataBinding>(web) as WriteCommentBinding5).leftPanel.performClick()
            idle()
        }
        // The web service now lists it among the article's comments.
        val answer = articleComments()
        assertTrue(answer, answer.contains(comment))
    }

    /** The article's comments as the web service lists them. */
    private fun articleComments(): String {
        val list = URL(TestWebService.service.url() + "/api.example/index.php?api=Comment&method=userGetComment").openConnection() as HttpURLConnection
        list.requestMethod = "POST"
        list.doOutput = true
        list.setRequestProperty("Content-Type", "application/json")
        list.outputStream.use { it.write("{\"title_edition_guid\":\"article_art-novel-2\"}".toByteArray()) }
        return list.inputStream.bufferedReader().readText()
    }

    @Test
    fun aStickerPickedInTheEditorIsSentWithTheComment() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader6@example.com", "reader6-pass") }
        // reader6 takes the Paper Stars set with its coupon code, as the coupon code screen sends it.
        TestWebService.call { ManagerLocator.getUserManager().checkUserPermission("STARS2026") }
        val comment = "A paper star for the lamplighter."
        EditorPage.text = "<p>$comment</p>"
        withCommentSheet { activity, sheet ->
            val box = sheet.requireView().tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? WriteCommentBoxBinding2 }.first()
            // The comment box's sticker tab (after its image tab) opens the editor on its sticker panel.
            box.itemList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            idle()
            val dialog = activity.fragments().filterIsInstance<WriteCommentBoxDialog>().single()
            val web = dialog.requireView().tree().filterIsInstance<WebView>().single()
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            idle()
            val panel = dialog.childFragmentManager.findFragmentByTag("stickerSetFragment") as StickerSetFragment
            val stickers = panel.requireView().tree().filterIsInstance<RecyclerView>().first { it.adapter is StickerAdapter }
            assertEquals(3, stickers.adapter!!.itemCount)
            val first = stickers.findViewHolderForAdapterPosition(0) as StickerAdapter.StickerViewHolder
            // Its image has loaded, so the sticker shows and takes a tap.
            assertTrue(first.itemView.height > 0 && first.binding.frameLayout.isShown)
            first.binding.frameLayout.performClick()
            idle()
            (DataBindingUtil.findBinding<ViewDataBinding>(web) as WriteCommentBinding5).leftPanel.performClick()
            idle()
            assertEquals(activity.getString(R.string.write_comment_box_view_model), ShadowToast.getTextOfLatestToast())
        }
        // The comment is kept with the sticker's image from the set.
        val kept = articleComments()
        assertTrue(kept, kept.contains(comment) && kept.contains("https://cdn.novel.example/sticker/603/"))
    }
}
