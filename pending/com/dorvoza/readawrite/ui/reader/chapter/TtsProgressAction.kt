/*
 * Passes one TTS progress event to the fragment's TTS state, updating the active index, text
 * length and progress.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.services.TtsProgressEvent

class TtsProgressAction(
    private val fragment: NewChapterReaderViewFragment,
    private val event: TtsProgressEvent,
) : () -> Unit {
    override fun invoke() {
        fragment.getTtsState()?.let { model ->
            val progress = event as TtsProgressEvent.Progress
            model.updateProgress(
                progress.activeIndex(),
                progress.textLength(),
                progress.progress(),
            )
        }
    }
}
