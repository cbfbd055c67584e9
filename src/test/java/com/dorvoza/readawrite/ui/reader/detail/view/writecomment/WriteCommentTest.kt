package com.dorvoza.readawrite.ui.reader.detail.view.writecomment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.ChapterListBinding
import app.binding.CommentItemBinding2
import app.binding.SectionRowBinding
import app.binding.WriteCommentBinding5
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * S2 reviews and ratings: at the end of a chapter the reader's comment box opens the comment editor,
 * whose rating goes with the review. (S1 writing a comment and its stickers: ChapterCommentTest.)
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

    /** The comment editor open over the reader, once its page has loaded. */
    private fun editor(reader: NewChapterReaderActivity): WriteCommentBinding5 {
        val editor = reader.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<WriteCommentBoxDialog>().single()
        val web = editor.requireView().tree().filterIsInstance<WebView>().single()
        // The editor's page has loaded (Robolectric loads none: its end is told as the web view tells it).
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        AccountSteps.idle()
        return DataBindingUtil.findBinding<WriteCommentBinding5>(web)!!
    }

    /**
     * The editor that the chapter's "Write a comment" opened, once its page has loaded; its rating tapped and, in the
     * rating's pop-up, the fourth of the rating event's icons picked. Each icon of the pop-up rates 5 (the app's pick
     * handler sets 5 and plays the icon's animation): the icons are the event's pictures of one rating, not levels.
     */
    private fun rateInTheEditor(reader: NewChapterReaderActivity): WriteCommentBinding5 {
        val box = editor(reader)
        // The rating's button, once the ratings have loaded.
        Screen.waitFor("the editor's rating") { box.sendButton.isShown }
        val windows = Screen.windows().size
        Screen.tap(box.sendButton)
        // The rating's pop-up over the editor, its icons side by side once their pictures have loaded.
        Screen.waitFor("the rating's pop-up") { Screen.windows().size > windows }
        val popup = Screen.windows().last()
        val icons = popup.tree().filterIsInstance<RecyclerView>().single()
        val fourth = { (icons.getChildAt(3) as ViewGroup).getChildAt(0) as ImageView }
        Screen.waitFor("the rating's icons") { icons.childCount == 5 && fourth().drawable != null && fourth().height > 0 }
        Screen.tap(fourth())
        Screen.waitFor("the rating's pop-up closed") { !popup.isShown || popup !in Screen.windows() }
        return box
    }

    /**
     * S2: reader7, from the launcher → the store card The Lantern Keeper → Chapter 1 → "Write a comment" →
     * the editor's rating → a rating → "Send": the web service keeps the review with its rating and the
     * reader's rating of the story; back on the article page it counts one more rating.
     */
    @Test
    fun aReviewWithARatingIsRecordedAndCountedOnThePage() {
        val review = "The Lantern Keeper deserves every star."
        EditorPage.text = "<p>$review</p>"
        assertTrue(AccountSteps.signIn("reader7@example.com", "reader7-pass"))
        Screen.launch().use { home ->
            Screen.tap(Screen.find("The Lantern Keeper").parent as View)
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                val page = detail.get().window.decorView.tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ChapterListBinding }.first()
                val ratings = { page.fabButton.titleText.text.toString().substringAfterLast(' ').toIntOrNull() }
                Screen.waitFor("the page's count of ratings") { ratings() != null }
                val before = ratings()!!
                Screen.tap("Chapter 1 The light", detail.get().window.decorView)
                Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { reader ->
                    Screen.tap("Write a comment", reader.get().window.decorView)
                    val box = rateInTheEditor(reader.get())
                    Screen.tap(box.leftPanel)
                    Screen.waitFor("the review kept") { TestWebService.service.comment("<p>$review</p>") != null }
                }
                assertTrue(TestWebService.service.comment("<p>$review</p>")!!.contains("\"user_rating\":5"))
                assertEquals(5, SettingsSteps.serviceAnswer("userGetUserRating", mapOf("title_edition_guid" to "article_art-novel-1")).getAsJsonObject("data").get("rating").asInt)
                Screen.waitFor("the page's count of ratings") { ratings() == before + 1 }
                Screen.see(page.fabButton.titleText.text.toString(), detail.get().window.decorView)
                // Edited from the chapter's comments (the review's "Comment options" → edit → "Send"), the review keeps its rating.
                val edited = "The Lantern Keeper deserves every star, and its harbour one more."
                EditorPage.text = "<p>$edited</p>"
                Screen.tap("Chapter 1 The light", detail.get().window.decorView)
                Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { reader ->
                    var row = Screen.see(review, reader.get().window.decorView)
                    while (DataBindingUtil.getBinding<ViewDataBinding>(row) !is CommentItemBinding2) row = row.parent as View
                    Screen.tap(DataBindingUtil.getBinding<CommentItemBinding2>(row)!!.arrowImage)
                    Screen.tap(RuntimeEnvironment.getApplication().getString(R.string.comment_item_option_edit))
                    Screen.tap(editor(reader.get()).leftPanel)
                    Screen.waitFor("the review edited") { TestWebService.service.comment("<p>$edited</p>") != null }
                }
                assertTrue(TestWebService.service.comment("<p>$edited</p>")!!.contains("\"user_rating\":5"))
            }
        }
    }

    /**
     * S2 read the reviews: reader6 → the store card → Chapter 1 → "Write a comment" → a rating with no text → "Send":
     * a rating-only review; back on the article page, Chapter 1 again: the chapter's comments show it in the group
     * of ratings, under the rater's name.
     */
    @Test
    fun aRatingWithoutTextShowsInTheGroupOfRatings() {
        EditorPage.text = ""
        assertTrue(AccountSteps.signIn("reader6@example.com", "reader6-pass"))
        Screen.launch().use { home ->
            Screen.tap(Screen.find("The Lantern Keeper").parent as View)
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                Screen.tap("Chapter 1 The light", detail.get().window.decorView)
                Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { reader ->
                    Screen.tap("Write a comment", reader.get().window.decorView)
                    Screen.tap(rateInTheEditor(reader.get()).leftPanel)
                    Screen.waitFor("the rating sent") { TestWebService.service.comment("")?.contains("\"is_rating_only\":1") == true }
                }
                Screen.tap("Chapter 1 The light", detail.get().window.decorView)
                Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { reader ->
                    val name = Screen.see("Reader Six", reader.get().window.decorView)
                    // the row of a rating-only review, in the group of ratings
                    assertTrue(DataBindingUtil.findBinding<ViewDataBinding>(name) is SectionRowBinding)
                }
            }
        }
    }
}
