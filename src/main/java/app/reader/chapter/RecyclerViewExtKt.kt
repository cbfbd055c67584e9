/*
 * Adds coroutine and scrolling helpers for a RecyclerView. awaitScrollIdle suspends until the
 * view's scroll state next becomes idle, scrollToPosition jumps to an item with an offset, and
 * smoothScrollToPositionWithOffset animates there with an optional fixed duration. The two scroll
 * helpers do nothing unless the layout manager is a LinearLayoutManager.
 */
package app.reader.chapter

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitScrollIdle(view: RecyclerView) {
    // Resumes only on a transition to idle; if the view is already idle and no scroll starts, the
    // coroutine waits until a later scroll ends.
    suspendCancellableCoroutine<Unit> { cancellableContinuation ->
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this)
                    if (cancellableContinuation.isActive) {
                        cancellableContinuation.resume(Unit)
                    }
                }
            }
        }
        view.addOnScrollListener(listener)
        // On cancellation the listener is removed in a posted task on the view's thread rather
        // than from the cancelling thread.
        cancellableContinuation.invokeOnCancellation { view.post { view.removeOnScrollListener(listener) } }
    }
}

/**
 * A call with only an index resolves to RecyclerView's own member method; this extension runs when
 * an offset is passed.
 */
fun RecyclerView.scrollToPosition(index: Int, offset: Int = 0) {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return

    layoutManager.scrollToPositionWithOffset(index, offset)
    // Repeats the jump after the current message-loop pass so the position still holds after a
    // layout that was already pending.
    post {
        layoutManager.scrollToPositionWithOffset(index, offset)
    }
}

fun RecyclerView.smoothScrollToPositionWithOffset(index: Int, offset: Int, totalSpanMs: Int?) {
    val lm = layoutManager as? LinearLayoutManager
        ?: return

    val scroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
            // Shifts the snap-to-start distance by offset, so the item stops offset pixels away
            // from the top edge.
            return super.calculateDyToMakeVisible(view, snapPreference) + offset
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return super.calculateSpeedPerPixel(displayMetrics)
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // A positive totalSpanMs is returned for every scroll step and for the deceleration
            // alike; null or a value of zero or below keeps the default speed.
            val t = totalSpanMs ?: return super.calculateTimeForScrolling(dx)
            return if (t <= 0) super.calculateTimeForScrolling(dx) else t
        }

        override fun calculateTimeForDeceleration(dx: Int): Int {
            val t = totalSpanMs ?: return super.calculateTimeForDeceleration(dx)
            return if (t <= 0) super.calculateTimeForDeceleration(dx) else t
        }
    }
    scroller.targetPosition = index
    lm.startSmoothScroll(scroller)
}
