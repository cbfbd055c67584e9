package com.dorvoza.readawrite.ui.seeallcomment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Comments: a comment notification opens the article (ArticleDetailActivity.createIntentToComment, as
 * NotificationIntentFactory builds it) with its comment sheet, which counts the article's comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CommentsTest {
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

    private fun View.texts() = tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    /** The comment sheet over the article page, opened as a comment notification opens it. */
    private fun <T> withCommentSheet(block: (SeeAllCommentDialog) -> T): T {
        val context = RuntimeEnvironment.getApplication()
        val intent = ArticleDetailActivity.createIntentToComment(context, "art-novel-1", 1)
        return Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().use { controller ->
            idle()
            val page = controller.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }
            block(page.filterIsInstance<SeeAllCommentDialog>().single())
        }
    }

    @Test
    fun aCommentNotificationOpensTheArticlesCommentSheetWithItsCount() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader3@example.com", "reader3-pass") }
        withCommentSheet { sheet ->
            assertTrue(sheet.requireView().texts().toString(), sheet.requireView().texts().contains("Comment count: 3"))
        }
    }

    @Test
    fun theCommentSheetsRowsShowTheCommentsText() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader3@example.com", "reader3-pass") }
        withCommentSheet { sheet ->
            val list = sheet.requireView().tree().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
            val texts = list.texts().map { it.trim() }
            assertTrue(texts.toString(), texts.contains("The lighthouse chapter gave me chills."))
            assertTrue(texts.toString(), texts.contains("Reader One"))
        }
    }
}
