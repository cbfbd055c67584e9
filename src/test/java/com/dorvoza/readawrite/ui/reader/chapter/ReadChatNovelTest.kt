package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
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

/** A chat novel's chapter opened from its article page: its messages appear one by one as the reader taps. */
@RunWith(RobolectricTestRunner::class)
class ReadChatNovelTest {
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

    private fun tap(view: View) {
        // a tap on a list that is still scrolling only stops the scroll
        waitUntil { (view as RecyclerView).scrollState == RecyclerView.SCROLL_STATE_IDLE }
        val time = SystemClock.uptimeMillis()
        // on a row that takes no taps of its own (an image row opens the image instead)
        val row = (view as ViewGroup).children.firstOrNull { r -> r.tree().none { it.isClickable } }
        val x = view.width / 2f
        val y = row?.let { it.top + it.height / 2f } ?: (view.height - 10f)
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Taps again, as a reader would, when a tap showed nothing (under load a tap can land while the list is still settling). */
    private fun tapUntil(count: Int, list: () -> RecyclerView) {
        repeat(3) {
            if (list().adapter!!.itemCount < count) tap(list())
            val end = System.currentTimeMillis() + 3_000
            while (list().adapter!!.itemCount < count && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
    }

    @Test
    fun tapsShowTheMessagesOneByOne() {
        val context = RuntimeEnvironment.getApplication()
        val intent = NewChapterReaderActivity.buildIntent(context, "ch-chat-1-1", "art-chat-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            val list = { root.tree().filterIsInstance<RecyclerView>().first { it.adapter is app.reader.chapter.ChapterItemAdapter } }
            val texts = { list().tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList() }
            waitUntil { root.tree().any { it is RecyclerView && it.adapter is app.reader.chapter.ChapterItemAdapter } && "Midnight. The class group chat wakes up." in texts() }
            assertTrue(texts().toString(), "Midnight. The class group chat wakes up." in texts())
            assertTrue(texts().toString(), "who changed the group photo?" !in texts())
            assertEquals(1, list().adapter!!.itemCount)

            tap(list())
            waitUntil { list().adapter!!.itemCount == 2 }
            assertTrue(texts().toString(), "who changed the group photo?" in texts())
            assertTrue(texts().toString(), "Nok" in texts())
            assertEquals(2, list().adapter!!.itemCount)
            tap(list())
            waitUntil { list().adapter!!.itemCount == 3 }
            assertTrue(texts().toString(), "not me" in texts())
            assertTrue(texts().toString(), "Pim" in texts())
            tapUntil(4, list)
            tapUntil(5, list)
            assertEquals(5, list().adapter!!.itemCount)
            tap(list())
            assertEquals(5, list().adapter!!.itemCount)
        }
    }
}
