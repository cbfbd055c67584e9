/*
 * Turns chat sound back on when it is off or blocked. It then syncs the pull-icon animation with
 * the view model's flag, refreshes the reader view, re-runs the scroll handling at the current
 * paragraph, and tells the speech service which mode applies. When sound is already enabled and
 * unblocked, the action does nothing.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.services.TextToSpeechService

class ChatSoundPlaybackAction(
    private val chapterFragment: NewChapterReaderViewFragment,
    private val service: TextToSpeechService?
) : () -> Unit {
    override fun invoke() {
        val viewModel = chapterFragment.chapterViewModel
        if ((!viewModel.chatSoundEnabled.get()) || viewModel.isChatSoundBlocked()) {
            viewModel.setChatSoundBlocked(false)
            viewModel.chatSoundEnabled.set(true)
            // The animator is created at most once, and only when the binding has a pull icon.
            // Otherwise the start and cancel steps below are skipped.
            if (chapterFragment.getPullAnimator() == null) {
                val binding = chapterFragment.getBinding()
                val pullIcon = binding?.pullIcon
                if (pullIcon != null) {
                    chapterFragment.setAnimator(chapterFragment.getTapCallback().createPullAnimator(pullIcon))
                }
            }
            if (viewModel.pullAnimationEnabled.get()) {
                val animator = chapterFragment.getPullAnimator()
                if (animator != null) {
                    chapterFragment.getTapCallback().startPullAnimator(animator)
                }
            } else {
                val animator = chapterFragment.getPullAnimator()
                if (animator != null) {
                    chapterFragment.getTapCallback().cancelPullAnimator(animator)
                }
            }
            chapterFragment.getReaderView()?.unbindClickAndSetShowSpoil2()
            val binding = chapterFragment.getBinding()
            val chatRecyclerView = binding?.chatRecyclerView
            if (chatRecyclerView != null) {
                // A missing paragraph index falls back to 1. shouldRefresh forces the scroll
                // handler to redraw for the re-enabled sound.
                val index = chapterFragment.getCurrentParagraphIndex() ?: 1
                chapterFragment.onRecyclerScrolled(
                    recyclerView = chatRecyclerView,
                    visibleItemIndex = index,
                    shouldRefresh = true
                )
            }
            // The service is put in chat-novel mode for any reader mode other than ReaderChapter.
            // A null service is skipped.
            service?.setChatNovelMode(chapterFragment.getReaderMode() !is ReaderModeType.ReaderChapter)
            chapterFragment.resetChatSoundState()
        }
    }
}
