/*
 * Shows and starts text-to-speech playback on the reader, and syncs the progress animation, list
 * scroll and service mode with the current settings.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.services.TextToSpeechService

class StartTtsAction(
    private val fragment: NewChapterReaderViewFragment,
    private val service: TextToSpeechService?,
) : () -> Unit {
    override fun invoke() {
        // Returns early when TTS is already visible and no restart is pending, so repeated calls
        // do nothing.
        if (fragment.settingsLazy.ttsVisible().get() && !fragment.settingsLazy.isTtsRestartRequired()) return

        fragment.settingsLazy.setTtsRestartRequired(false)
        fragment.settingsLazy.ttsVisible().set(true)

        // The animator is built once from ttsIcon and reused on later starts.
        if (fragment.getScrollAnimator() == null) {
            fragment.getBinding()?.ttsIcon?.let { btn ->
                fragment.setProgressAnimator(fragment.getScrollState().createAnimator(btn))
            }
        }

        if (fragment.settingsLazy.ttsPlaying().get()) {
            fragment.getScrollAnimator()?.let { fragment.getScrollState().startAnimation(it) }
        } else {
            fragment.getScrollAnimator()?.let { fragment.getScrollState().pauseAnimation(it) }
        }

        fragment.getTtsState()?.resume()

        fragment.getBinding()?.chapterList?.let { recyclerView ->
            fragment.restoreRecyclerScroll(recyclerView, fragment.findSpecialItemIndex() ?: 1)
        }

        service?.setNonChapterReading(fragment.getReaderMode() !is ReaderModeType.ReaderChapter)
        fragment.resetLayoutAfterScroll()
    }
}
