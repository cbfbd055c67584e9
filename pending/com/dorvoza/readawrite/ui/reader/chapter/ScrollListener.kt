/*
 * Reacts to scrolls of the chapter list by hiding or restoring the reading UI, resetting TTS state
 * and requesting more content, all through calls back into the fragment. The choice depends on
 * where the footer item sits, which items are visible and how far the list moved. The fragment
 * holds the scrollingToTop and scrollingToBottom flags, and this listener sets or clears them.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chapteritem.ChapterFooterItem
import chatitem.ChatNovelFooterItem
import app.utils.UiHelper
import kotlin.math.abs
import readerstate.OverlayState

class ScrollListener(
    private val fragment: NewChapterReaderViewFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // While isLoaded() is true, the listener does nothing at all.
        if (fragment.isLoaded()) return

        // A skipped touch only clears scrollingToTop, then falls through to the chat-novel block
        // below.
        if (fragment.getSkipNextTouch()) {
            fragment.setScrollingToTop(false)
        } else {
            val firstPos = layoutManager.q2()
            val lastPos = layoutManager.x2()
            val fullyVisibleLastPos = layoutManager.v2()
            // Index of the first footer item in the list, or null when the list is unavailable
            val reportPosition =
                if (fragment.getPresenter()!!.isChatNovel()) {
                    val state = fragment.getOverlayState()
                    // Chat novels with a non-default overlay look for the footer in the adapter's
                    // items instead of the chapter items.
                    if (state?.getType() != OverlayState.defaultType()) {
                        fragment.getPageAdapter()?.getItems()?.indexOfFirst { it is ChatNovelFooterItem }
                    } else {
                        stateListIndex()
                    }
                } else {
                    stateListIndex()
                }

            // indexOfFirst already gives -1 when no footer exists, so a missing list and a missing
            // footer both equal NO_POSITION.
            val reportPositionResult = reportPosition ?: -1
            // Probe point near the bottom: with a screen height of 2000 and dpToPx(120F) at 360, y
            // is 1590. If no view sits there, TTS state is reset and everything below is skipped.
            val item =
                recyclerView.findChildViewUnder(
                    50F,
                    (UiHelper.getScreenHeight(fragment.context) - (UiHelper.dpToPx(120F) + 50)).toFloat(),
                ) ?: run {
                    fragment.resetTtsStateFor()
                    return
                }

            val touchPos = recyclerView.l0(item)

            if (firstPos == 0) {
                fragment.resetLayoutAfterScroll()
                fragment.setScrollingToTop(true)
            } else if (reportPositionResult != RecyclerView.NO_POSITION && fullyVisibleLastPos >= reportPositionResult) {
                if (lastPos == fragment.getPageState()!!.getItemCount() - 1) {
                    fragment.resetLayoutAfterScroll()
                    fragment.setScrollingToTop(true)
                } else if (dy > 30) {
                    fragment.hideReadingUiFor()
                    fragment.setScrollingToTop(true)
                } else if (dy < -30) {
                    fragment.resetLayoutAfterScroll()
                    fragment.setScrollingToTop(true)
                }
                fragment.refreshAfterSettings()
            } else if (touchPos < reportPositionResult && abs(dy) > 1) {
                fragment.hideReadingUiFor()
                fragment.resetTtsStateFor()
                fragment.setScrollingToTop(true)
            }

            val pageState = fragment.getPageState() ?: return
            // Loads more when lastPos is three from the end, e.g. 17 of 20 items, unless content
            // is already loading or this is a chat novel.
            if (pageState.getItemCount() - 3 == lastPos) {
                if (!fragment.getOverlayState()?.isLoading()?.get()!! && !fragment.getPresenter()!!.isChatNovel()) {
                    fragment.getPresenter()!!.loadMore()
                }
            }
        }

        if (fragment.getPresenter()!!.isChatNovel()) {
            // A true scrollingToBottom is consumed by the next scroll, which clears it instead of
            // checking the top again.
            if (!fragment.isScrollingToBottom()) {
                if (fragment.checkListAtTop(recyclerView)) {
                    fragment.runWhenReady {
                        fragment.setScrollingToBottom(true)
                    }
                    fragment.getBinding()?.scrollHintView?.visibility = View.GONE
                } else {
                    fragment.hideProgressViews()
                    fragment.getBinding()?.scrollHintView?.visibility = View.VISIBLE
                }
            } else {
                fragment.setScrollingToBottom(false)
            }
        } else {
            fragment.getLayoutState()?.setExpanded(false)
        }
    }

    private fun stateListIndex(): Int? = fragment.getPageState()?.getChapterItems()?.indexOfFirst { it is ChapterFooterItem }
}
