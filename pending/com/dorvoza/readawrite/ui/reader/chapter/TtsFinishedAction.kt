/*
 * Forwards a finished text-to-speech notice to the fragment's onTtsFinished handler.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class TtsFinishedAction(
    private val fragment: NewChapterReaderViewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onTtsFinished()
    }
}
