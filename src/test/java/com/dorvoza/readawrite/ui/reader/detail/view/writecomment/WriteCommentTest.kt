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
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.ChapterListBinding
import app.binding.CommentItemBinding2
import app.binding.SectionRowBinding
import app.login.AccountSteps
import app.binding.WriteCommentBinding5
import app.binding.WriteCommentBoxBinding2
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentDialog
import org.json.JSONArray
import org.json.JSONObject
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
import java.time.Duration

/**
 * S2 on an article's comment sheet (opened as a comment notification opens it): the comment editor's
 * rating and reviews. (S1 writing a comment and its stickers start from the launcher: ChapterCommentTest.)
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

    /**
     * S2: a reader who has not rated the article taps the comment box's rating (its row shows it
     * rated), closes the rating's pop-up and sends a review: the web service keeps the rating and
     * the article page counts one more rating. Edited, the review opens rated and keeps its rating.
     */
    @Test
    fun aReviewWithARatingIsRecordedAndCountedOnThePage() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader7@example.com", "reader7-pass") }
        val review = "Quill Street deserves every star."
        EditorPage.text = "<p>$review</p>"
        withCommentSheet { activity, sheet ->
            val page = activity.window.decorView.tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ChapterListBinding }.first()
            val ratings = { page.fabButton.titleText.text.toString().substringAfterLast(' ').toInt() }
            val before = ratings()
            sheet.requireView().tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? WriteCommentBoxBinding2 }.first().moreText.performClick()
            idle()
            val dialog = activity.fragments().filterIsInstance<WriteCommentBoxDialog>().single()
            val web = dialog.requireView().tree().filterIsInstance<WebView>().single()
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            idle()
            val box = DataBindingUtil.findBinding<ViewDataBinding>(web) as WriteCommentBinding5
            // The rating row: not rated (row6), rated (row7).
            val notRated = box.root.findViewById<View>(R.id.row6)
            val rated = box.root.findViewById<View>(R.id.row7)
            assertEquals(listOf(View.VISIBLE, View.GONE), listOf(notRated.visibility, rated.visibility))
            box.sendButton.performClick()
            idle()
            assertEquals(listOf(View.GONE, View.VISIBLE), listOf(notRated.visibility, rated.visibility))
            ShadowDialog.getLatestDialog().cancel()
            idle()
            box.leftPanel.performClick()
            idle()
            assertEquals(5, SettingsSteps.serviceAnswer("userGetUserRating", mapOf("title_edition_guid" to "article_art-novel-2")).getAsJsonObject("data").get("rating").asInt)
            assertTrue(TestWebService.service.comment("<p>$review</p>")!!.contains("\"user_rating\":5"))
            assertEquals(before + 1, ratings())
        }
        val edited = "Quill Street deserves every star, and its map one more."
        EditorPage.text = "<p>$edited</p>"
        withCommentSheet { activity, sheet ->
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.resultRecyclerView)
            val row = { sheet.requireView().tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CommentItemBinding2 }.firstOrNull { r -> AccountSteps.texts(r.root).any { it.trim() == review } } }
            AccountSteps.idleUntil("the review's row") { (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); idle(); row() != null } }
            row()!!.arrowImage.performClick()
            idle()
            SettingsSteps.tapText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.comment_item_option_edit))
            idle()
            val web = activity.fragments().filterIsInstance<WriteCommentBoxDialog>().single().requireView().tree().filterIsInstance<WebView>().single()
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            idle()
            val box = DataBindingUtil.findBinding<ViewDataBinding>(web) as WriteCommentBinding5
            assertEquals(View.VISIBLE, box.root.findViewById<View>(R.id.row7).visibility)
            box.leftPanel.performClick()
            AccountSteps.idleUntil("the review edited") { TestWebService.service.comment("<p>$edited</p>") != null }
            assertTrue(TestWebService.service.comment("<p>$edited</p>")!!.contains("\"user_rating\":5"))
        }
        assertEquals(5, SettingsSteps.serviceAnswer("userGetUserRating", mapOf("title_edition_guid" to "article_art-novel-2")).getAsJsonObject("data").get("rating").asInt)
    }

    /**
     * S2 read the reviews: a rating sent with no text is a rating-only review; the article's comment
     * sheet shows it in the group of ratings, under the rater's name.
     */
    @Test
    fun aRatingWithoutTextShowsInTheGroupOfRatings() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader6@example.com", "reader6-pass") }
        EditorPage.text = ""
        withCommentSheet { activity, sheet ->
            sheet.requireView().tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? WriteCommentBoxBinding2 }.first().moreText.performClick()
            idle()
            val web = activity.fragments().filterIsInstance<WriteCommentBoxDialog>().single().requireView().tree().filterIsInstance<WebView>().single()
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            idle()
            val box = DataBindingUtil.findBinding<ViewDataBinding>(web) as WriteCommentBinding5
            box.sendButton.performClick()
            idle()
            ShadowDialog.getLatestDialog().cancel()
            idle()
            box.leftPanel.performClick()
            AccountSteps.idleUntil("the rating sent") { TestWebService.service.comment("")?.contains("\"is_rating_only\":1") == true }
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.resultRecyclerView)
            val row = { sheet.requireView().tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? SectionRowBinding }.firstOrNull { it.statusText.text.trim() == "Reader Six" } }
            AccountSteps.idleUntil("the rating's row") { (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); idle(); row() != null } }
        }
    }
}
