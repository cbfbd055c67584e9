/*
 * Reacts to each scroll of the reader list by choosing the active item list, refreshing the
 * donator list, switching reader-bar, chat-sound and idle states by scroll direction and position,
 * asking for more replies near the end, and, for chat novels, keeping auto-scroll and the progress
 * view in step. All state is read from and written back to the fragment on every callback. No
 * state is kept between calls. The chat-novel block at the end also runs when the reader is paused
 * or the scroll has no vertical movement, but not after either early return.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatnovel.reader.ChatNovelArticleItem
import app.items.ArticleHeaderItem
import app.items.ChapterContentItem
import reader.ReaderHolder
import app.utils.UiHelper

/**
 * Holds only the fragment reference. Every decision below re-reads the fragment's presenter,
 * adapters, view model and offline reading pill on each call.
 */
class ChatScrollListener(
    private val chapterFragment: NewChapterReaderViewFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Once isChapterLoaded returns true, the whole callback does nothing, including the
        // donator list and the auto-scroll handling.
        if (chapterFragment.isChapterLoaded()) return
        val presenter = chapterFragment.getPresenter()
        // Chat novels use the items of getAdapter2, and other chapters use items2 of getAdapter.
        // Either may be null when its adapter is absent.
        val items = if (presenter.isChatNovelWithFlag()) {
            chapterFragment.getAdapter2()?.items
        } else {
            chapterFragment.getAdapter()?.items2
        }
        val donatorDelegate = chapterFragment.getChapterDataSource()
        // The donator list is refreshed on every scroll event, whatever the direction. The menu
        // flag falls back to false when there is no offline reading pill.
        if (donatorDelegate != null) {
            val offlinePill = chapterFragment.getOfflineReadingPill()
            val isMenuEnabled = offlinePill?.isMenuTocEnabled?.get() ?: false
            donatorDelegate.showDonatorList(recyclerView, items, isMenuEnabled)
        }
        // Only real vertical movement of an unpaused reader drives the logic below. Otherwise the
        // reader is marked not idle.
        if (!chapterFragment.isPaused() && dy != 0) {
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Position of the first article item in the active list, or -1 when there is none
            val firstContentIndex = if (!presenter.isChatNovelWithFlag() || chapterFragment.getReaderHolder()?.getCurrentMode() == ReaderHolder.chatMode()) {
                chapterFragment.getAdapter()?.items2?.indexOfFirst { it is ArticleHeaderItem }
            } else {
                chapterFragment.getAdapter2()?.items?.indexOfFirst { it is ChatNovelArticleItem }
            } ?: -1
            // The probe point sits 50 px from the left edge and 50 px plus 120 dp above the screen
            // bottom. For example, with a 2000 px screen and dpToPx(120f) giving 240, the y value
            // is 2000 - 290 = 1710.
            val targetView = recyclerView.findChildViewUnder(50f, (UiHelper.getScreenHeightPx(chapterFragment.context) - (50 + UiHelper.dpToPx(120f))).toFloat())
            // When no child lies under the probe point, floating views are hidden and the method
            // returns. This skips the reply loading and the chat-novel auto-scroll block.
            if (targetView != null) {
                val targetIndex = recyclerView.l0(targetView)
                val firstVisiblePosition = layoutManager.h2()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // For ordinary chapters, the near-item flag is true when the first
                // ChapterContentItem lies in the range from the first fully visible position to
                // the last visible position. For example, content at 5 with a range of 3..7 gives
                // true. Chat novels always clear the flag.
                if (!presenter.isChatNovelWithFlag()) {
                    val firstFullyVisibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
                    val contentIndices = chapterFragment.getAdapter()?.items?.indexOfFirst { it is ChapterContentItem }
                    chapterFragment.chapterViewModel.setNearItemVisible((contentIndices != null) && ((firstFullyVisibleIndex..lastVisibleIndex).contains(contentIndices)))
                } else {
                    chapterFragment.chapterViewModel.setNearItemVisible(false)
                }
                when {
                    firstVisiblePosition == 0 -> {
                        chapterFragment.resetChatSoundState()
                        chapterFragment.setScrollIdle(true)
                    }
                    (firstContentIndex != -1) && (lastVisiblePosition >= firstContentIndex) -> {
                        // This uses the same adapter choice as firstContentIndex, so that
                        // lastVisibleItem is compared with the end of the same list. A missing
                        // adapter counts as 0 items.
                        val itemCount = if (!chapterFragment.getPresenter().isChatNovelWithFlag() || chapterFragment.getReaderHolder()?.getCurrentMode() == ReaderHolder.chatMode()) {
                            chapterFragment.getAdapter()?.itemCount
                        } else {
                            chapterFragment.getAdapter2()?.itemCount
                        } ?: 0
                        // At the very last item with comments enabled, the sound state is reset
                        // unless the reader setting is on. A missing pill counts as off.
                        if ((lastVisibleItem == itemCount - 1) && chapterFragment.getPresenter().isCommentEnabled) {
                            if (!(chapterFragment.getOfflineReadingPill()?.isReaderSettingEnabled?.get() ?: false)) {
                                chapterFragment.resetChatSoundState()
                                chapterFragment.setScrollIdle(true)
                            }
                        } else if (dy > 30) {
                            // Here a missing pill counts as the setting being enabled, the
                            // opposite default from the upward case.
                            val settingsEnabled = chapterFragment.getOfflineReadingPill()?.isReaderSettingEnabled?.get() ?: true
                            val offlinePill = chapterFragment.getOfflineReadingPill()
                            if ((offlinePill == null) || settingsEnabled) {
                                chapterFragment.collapseReaderBars()
                                chapterFragment.setScrollIdle(true)
                            }
                        } else if (dy < -30) {
                            val settingsEnabled = chapterFragment.getOfflineReadingPill()?.isReaderSettingEnabled?.get() ?: false
                            val offlinePill = chapterFragment.getOfflineReadingPill()
                            if ((offlinePill == null) || !settingsEnabled) {
                                chapterFragment.resetChatSoundState()
                                chapterFragment.setScrollIdle(true)
                            }
                        }
                        chapterFragment.refreshContent()
                    }
                    (targetIndex < firstContentIndex) && (Math.abs(dy) > 1) -> {
                        chapterFragment.collapseReaderBars()
                        chapterFragment.hideFloatingViews()
                        chapterFragment.setScrollIdle(true)
                    }
                }
            } else {
                chapterFragment.hideFloatingViews()
                return
            }
            // Without getAdapter, the method returns here and also skips the chat-novel block
            // below.
            val adapter = chapterFragment.getAdapter() ?: return
            // Load more replies when the list is three items from its end
            if ((adapter.itemCount - 3) == lastVisibleItem) {
                // Replies are requested only while the reader holder is not busy, and never for
                // chat novels.
                if (!chapterFragment.getReaderHolder()?.getBusy()?.get()!!) {
                    if (!chapterFragment.getPresenter().isChatNovelWithFlag()) {
                        chapterFragment.getPresenter().getReplies()
                    }
                }
            }
        } else {
            chapterFragment.setScrollIdle(false)
        }
        // When no scroll is pending and canSaveView accepts the list, the scroll runs with a
        // callback that turns auto-scrolling on, and the progress view is hidden. Otherwise the
        // list is scrolled back to the current position with the progress view shown. When a
        // scroll is pending, auto-scrolling is turned off.
        if (chapterFragment.getPresenter().isChatNovelWithFlag()) {
            if (!chapterFragment.isScrollPending()) {
                if (chapterFragment.canSaveView(recyclerView)) {
                    chapterFragment.callScrollWithCallback { chapterFragment.setAutoScrolling(true) }
                    chapterFragment.getBinding()?.progressView?.visibility = View.GONE
                } else {
                    chapterFragment.callScrollToCurrentPosition()
                    chapterFragment.getBinding()?.progressView?.visibility = View.VISIBLE
                }
            } else {
                chapterFragment.setAutoScrolling(false)
            }
        }
    }
}
