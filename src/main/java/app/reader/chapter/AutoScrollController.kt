/*
 * Drives hands-free scrolling of a RecyclerView reader. Page and paragraph callbacks each build a
 * PageLayoutSpec, updateScrollPosition turns it into a target offset, and scheduleScroll
 * smooth-scrolls currentPosition to that offset. A scroll listener watches the list's states to
 * tell user drags apart from its own scrolls. When an automatic scroll comes to rest, it queues
 * the next step. After a drag or scrollToTop, it waits 5000 ms before resumeScroll replays the
 * last target. setRecyclerView must run before the callbacks, because every lookup goes through
 * recyclerView and returns early while it is null.
 */
package app.reader.chapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.items.TopMenuItem
import app.ui.util.unwrapActivityContext
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.RawActivity
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min

internal class AutoScrollController {
    private val handler = Handler(Looper.getMainLooper())
    private var recyclerView: RecyclerView? = null
    /**
     * Set while the user drags or a manual scroll settles, so it means automatic scrolling is on
     * hold. While it is true, updateScrollPosition stores the state but schedules nothing.
     */
    private var isIdle: Boolean = false
    /**
     * True from resumeScroll until the next idle state. During that time ReversedLayout uses a
     * 1000 ms duration.
     */
    private var isScrolling: Boolean = false
    private var isManualScroll: Boolean = false
    private var hasPendingScroll: Boolean = false
    /**
     * Last target offset chosen, replayed by resumeScroll and compared in the horizontal branch so
     * the same target is not scheduled again.
     */
    private var lastTargetY: Int = 0
    private var isEnabled: Boolean = false
    /**
     * Adapter position every scroll aims at, set by setRecyclerView.
     */
    private var currentPosition: Int = 1
    /**
     * True while scrollRunnable is queued. ReversedLayout updates are ignored meanwhile.
     */
    private var isCallbackScheduled: Boolean = false
    private var currentState: PageLayoutSpec? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (isScrolling) {
                        isScrolling = false
                    }
                    // A drag or scrollToTop has ended. Rather than continuing at once, a resume is
                    // queued 5000 ms later, and only if enabled.
                    if (isIdle or isManualScroll) {
                        if (isManualScroll) {
                            cancelPendingScroll()
                            isManualScroll = false
                        }
                        if (isEnabled) {
                            isCallbackScheduled = true
                            handler.postDelayed(scrollRunnable, 5000)
                        }
                    } else {
                        // An automatic scroll ended with no user involvement, so the next step is
                        // chained straight away.
                        hasPendingScroll = false
                        scheduleNextScroll()
                    }

                    // Cleared so that the next idle state without a fresh drag counts as
                    // automatic.
                    isIdle = false
                }

                RecyclerView.SCROLL_STATE_SETTLING -> {
                    // A scrollToTop is settling: queued callbacks are dropped and isIdle is set,
                    // so the coming IDLE takes the user branch.
                    if (isManualScroll) {
                        cancelPendingScroll()
                        isIdle = true
                        isManualScroll = false
                    } else if (!isIdle) {
                        hasPendingScroll = true
                        isIdle = false
                    }
                }

                // A touch drag hands control to the user, so the matching IDLE waits 5000 ms
                // before resuming.
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    isIdle = true
                }
            }
        }
    }

    /**
     * The finally block clears the flag even if resumeScroll throws, so ReversedLayout updates are
     * not blocked for good.
     */
    private val scrollRunnable = Runnable {
        try {
            resumeScroll()
        } finally {
            isCallbackScheduled = false
        }
    }

    private fun cancelPendingScroll() {
        isCallbackScheduled = false
        // Removes every callback and message queued on handler, including a pending
        // scrollRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    private fun getHostContext(): Context? = recyclerView?.context?.unwrapActivityContext()

    /**
     * These lookups yield null when the view, its layout manager or the child at that position is
     * absent, and callers return early on null.
     */
    private fun getChildHeight(i: Int) = recyclerView?.layoutManager?.findViewByPosition(i)?.height

    private fun findLastVisibleIndex() =
        (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()

    /**
     * The child's y, which goes negative once its top has moved above the list's top edge.
     */
    private fun getChildTop(i: Int) = recyclerView?.layoutManager?.findViewByPosition(i)?.y?.toInt()

    fun attach(
        recyclerView: RecyclerView
    ) {
        reset()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Computes the screen height minus the current child's top and, only when that is below
     * firstPage, scrolls on in quarter-screen steps. Example: a 2000 px screen and a child top of
     * 1500 give 500. With firstPage 1700 the gap is 1200, so pos = floor(1200 / 500) = 2, the
     * target is lastPage + 1000 and the duration is 5000 * 3 = 15000 ms.
     */
    fun scheduleNextScroll() {
        val lastPage: Int = currentState?.lastPage ?: return
        val firstPage: Int = currentState?.firstPage ?: return
        val hostContext: Context = getHostContext() ?: return
        val screenHeightPx = UiHelper.getScreenHeight(hostContext)
        val hintOffsetY = getChildTop(currentPosition)?.times(-1)?.plus(screenHeightPx)
            ?: return
        if (hintOffsetY < firstPage) {
            val diff: Float = abs(hintOffsetY - firstPage)
            val quarter = screenHeightPx / 4
            val pos = floor(diff / quarter.toFloat()).toInt()
            val targetOffsetY: Int = (lastPage + pos * quarter).toInt()
            scheduleScroll(currentPosition, targetOffsetY, 0, 5000 * (pos + 1))
            lastTargetY = targetOffsetY
        }
    }

    /**
     * Always stores the newest spec, so resumeScroll and scheduleNextScroll see it even while the
     * user holds the list. Scheduling itself only happens when not idle.
     */
    private fun updateScrollPosition(state: PageLayoutSpec) {
        currentState = state
        if (isIdle) return
        val lastPage: Int = state.lastPage
        val pageCount: Int = state.pageCount
        val hostContext: Context = getHostContext() ?: return
        val screenHeightPx = UiHelper.getScreenHeightPx(hostContext)
        var offset: Int = -1
        // Example with a child 3000 px tall on a 2000 px screen: text1Page2ndHeight is 1000 and
        // text15PagePrevHeight is 1500. With lastPage 1200 and the child as the last visible item,
        // the offset becomes 1200 - 500 = 700.
        if (state is PageLayoutSpec.HorizontalLayout) {
            val textHeight: Float = getChildHeight(currentPosition)?.toFloat() ?: 0f
            val text15PagePrevHeight = (textHeight - 3 * screenHeightPx / 4).toInt()
            val text1Page2ndHeight = (textHeight - screenHeightPx).toInt()
            // Already aimed at the screen showing the child's bottom, so there is nothing new to
            // schedule.
            if (lastTargetY == text1Page2ndHeight) return
            val text1Page1stPosition: Int = currentPosition
            val text1PageLastPosition: Int? = findLastVisibleIndex()
            offset = if (text1Page1stPosition != text1PageLastPosition) text1Page2ndHeight
            else {
                if (lastPage > text15PagePrevHeight) text1Page2ndHeight
                else (lastPage - screenHeightPx / 4f).toInt()
            }
        } else if (state is PageLayoutSpec.VerticalLayout) {
            offset = (lastPage - screenHeightPx / 4f).toInt()
        } else if (state is PageLayoutSpec.ReversedLayout) {
            offset = (lastPage - screenHeightPx / 4f).toInt()
        }
        // Stays -1 for any other PageLayoutSpec subtype.
        lastTargetY = offset
        if (state is PageLayoutSpec.VerticalLayout) {
            cancelPendingScroll()
            scheduleScroll(currentPosition, offset, 0, state.pageIndex)
        } else if (state is PageLayoutSpec.ReversedLayout) {
            if (isCallbackScheduled) return
            // Longer spans get more time, up to a cap: pageCount 10 gives 3000 ms, and 17 or more
            // gives 5000 ms.
            val index = min(pageCount * 300, 5000)
            scheduleScroll(currentPosition, offset, 0, if (isScrolling) 1000 else index)
        } else if (state is PageLayoutSpec.HorizontalLayout) {
            val intOffset: Int = offset
            val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
            val target = layoutManager.findFirstVisibleItemPosition()
            val adapter: ChapterItemAdapter? = recyclerView?.adapter as? ChapterItemAdapter
            // indexOfFirst gives -1 when there is no TopMenuItem, so null comes only from a
            // missing adapter.
            val firstTopMenuIndex: Int? = adapter?.getItems()?.indexOfFirst { it is TopMenuItem }
            // Away from the top menu, negative offsets are skipped. When the top menu is the first
            // visible item, the scroll aims at offset 0 instead.
            if (firstTopMenuIndex == null || target != firstTopMenuIndex) {
                if (intOffset < 0) {
                    return
                }
                cancelPendingScroll()
                scheduleScroll(currentPosition, intOffset, 0, state.pageIndex)
            } else {
                cancelPendingScroll()
                scheduleScroll(currentPosition, 0, 0L, state.pageIndex)
            }
        }

    }


    private fun scheduleScroll(position: Int, offset: Int, delayMillis: Long, duration: Int) {
        // Scrolls only while the host is an unpaused RawActivity; any other host, or a detached
        // view, skips it.
        if ((getHostContext() as? RawActivity)?.isPausedState == false) {
            // Posted on a new main-looper Handler rather than on handler, so delayMillis counts
            // from this call and the scroll runs on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                recyclerView?.smoothScrollToPositionWithOffset(position, offset * -1, duration)
            }, delayMillis)
        }
    }

    /**
     * Supplies the view and the position that all scrolls target. The scroll listener is
     * registered only when addScrollListener is true.
     */
    fun setRecyclerView(
        recyclerView: RecyclerView,
        position: Int,
        addScrollListener: Boolean
    ) {
        currentPosition = position
        if (addScrollListener) {
            recyclerView.addOnScrollListener(scrollListener)
        }
        this.recyclerView = recyclerView
    }

    /**
     * Replays lastTargetY over 1000 ms and does nothing before any state has arrived.
     */
    fun resumeScroll() {
        isScrolling = true
        if (currentState != null) scheduleScroll(currentPosition, lastTargetY, 0, 1000)
    }

    /**
     * Clears chapter progress but keeps isEnabled, currentPosition, isManualScroll and the stored
     * view.
     */
    fun reset() {
        currentState = null
        isIdle = false
        cancelPendingScroll()
        lastTargetY = 0
        isScrolling = false
        hasPendingScroll = false
    }

    /**
     * isEnabled is read only when re-arming the 5000 ms resume after a user scroll. Disabling also
     * drops a resume that is already queued.
     */
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        if (!enabled) {
            cancelPendingScroll()
        }
    }


    /**
     * Feeds page progress in as a HorizontalLayout spec.
     */
    fun onPageScrolled(position: Int, total: Int) {
        val state: PageLayoutSpec.HorizontalLayout
        state = PageLayoutSpec.HorizontalLayout(position, total)
        updateScrollPosition(state)
    }

    /**
     * Feeds the paragraph index and its bounds in as a VerticalLayout spec.
     */
    fun onParagraphChanged(
        index: Int,
        paragraphPositionData: ParagraphPositionData
    ) {
        val state: PageLayoutSpec.VerticalLayout
        state = PageLayoutSpec.VerticalLayout(
            index,
            paragraphPositionData.positionTop,
            paragraphPositionData.positionBottom,
            paragraphPositionData.wordCount,
        )
        updateScrollPosition(state)
    }

    /**
     * Feeds the paragraph bounds, with no index, in as a ReversedLayout spec.
     */
    fun onParagraphLaidOut(paragraphPositionData: ParagraphPositionData) {
        val state: PageLayoutSpec.ReversedLayout
        state = PageLayoutSpec.ReversedLayout(
            paragraphPositionData.positionTop,
            paragraphPositionData.positionBottom,
            paragraphPositionData.wordCount
        )
        updateScrollPosition(state)
    }

    /**
     * Marks the jump as manual, so the listener cancels queued work and waits 5000 ms instead of
     * chaining the next automatic step.
     */
    fun scrollToTop() {
        isManualScroll = true
        recyclerView ?. scrollToPosition(0)
    }
}
