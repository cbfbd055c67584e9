package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.items.ImageDownloadItem
import app.reader.chapter.ChapterItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A cartoon's chapter opened from its article page: its page images in order, a tapped page full screen. */
@RunWith(RobolectricTestRunner::class)
class ReadCartoonTest {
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
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun tap(list: View, on: View) {
        val time = SystemClock.uptimeMillis()
        val x = on.x + on.width / 2f
        val y = on.y + on.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun pagesShowInOrderAndATappedPageOpensFullScreen() {
        val context = RuntimeEnvironment.getApplication()
        // The intent the article page builds for a chapter (startReaderForArticle).
        val intent = NewChapterReaderActivity.buildIntent(context, "ch-cartoon-1-1", "art-cartoon-1")
        val page = { n: Int -> "https://cdn.novel.example/cartoon/ch-cartoon-1-1/page-$n.png" }
        val zoom = Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val list = { activity.window.decorView.tree().filterIsInstance<RecyclerView>().first { it.adapter is ChapterItemAdapter } }
            val pages = { (list().adapter as ChapterItemAdapter).items.filterIsInstance<ImageDownloadItem>().map { it.key }.distinct() }
            waitUntil { activity.window.decorView.tree().any { it is RecyclerView && it.adapter is ChapterItemAdapter } && pages().size == 3 }
            assertEquals(listOf(page(1), page(2), page(3)), pages())
            // The first page is drawn from its downloaded image.
            val shown = { list().tree().filterIsInstance<CartoonImageRecyclerViewChild>().firstOrNull { it.drawable != null } }
            waitUntil { shown() != null }
            val first = shown()!!
            tap(list(), list().children.first { first in it.tree() })
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ZoomActivity::class.java.name, started.component!!.className)
            assertEquals(page(1), started.getParcelableExtra<ZoomActivityInitialData>("intentInitialData")!!.imageUrl)
            started
        }
        Robolectric.buildActivity(ZoomActivity::class.java, zoom).setup().use { controller ->
            val photo = { controller.get().window.decorView.tree().filterIsInstance<com.dorvoza.readawrite.ui.view.photoview.PhotoView>().firstOrNull() }
            waitUntil { photo()?.drawable != null }
            assertNotNull(photo()?.drawable)
        }
    }
}
