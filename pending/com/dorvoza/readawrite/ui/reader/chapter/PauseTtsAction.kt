/*
 * Pauses the fragment's TTS state, and does nothing when there is none.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class PauseTtsAction(
    private val fragment: NewChapterReaderViewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getTtsState()?.pause()
    }
}
