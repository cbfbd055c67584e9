package com.dorvoza.readawrite.ui.reader.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.article.list2.ChapterItemViewModel
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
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

/** The article page, opened with the intent the store builds for an article (startWithArticleId). */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    /** Lets the page's web service calls come back, for at most ten seconds. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun articlePageShowsTheArticleAndItsChaptersWithTheirPrices() {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }.isSuccess)
        val context = RuntimeEnvironment.getApplication()
        val intent = ArticleDetailActivity.createIntent(context, "art-novel-1")
        Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            val texts = { root.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList() }
            val chapterItems = {
                root.tree().filterIsInstance<RecyclerView>()
                    .flatMap { (it.adapter as? ItemRecyclerAdapter)?.items.orEmpty() }
                    .filterIsInstance<ChapterItemViewModel>().toList()
            }
            waitUntil { "The Lantern Keeper" in texts() && chapterItems().isNotEmpty() }

            assertTrue(texts().containsAll(listOf(
                "The Lantern Keeper",
                "M. Lantern",
                "A keeper of the harbour lantern falls for the ship that never docks.",
                "4 Chapter",
            )))
            val chapters = chapterItems()
            // The reader's default order: the newest chapter first.
            assertEquals(listOf("ch-novel-1-4", "ch-novel-1-3", "ch-novel-1-2", "ch-novel-1-1"), chapters.map { it.chapterGuid })
            // Chapters 3 and 4 cost coins that this reader has not spent: they are locked with their price.
            assertEquals(listOf(true, true, false, false), chapters.map { it.isLockedFlag })
            assertEquals(listOf(8.0, 5.0, 0.0, 0.0), chapters.map { it.chapter.bahtPrice })
        }
    }
}
