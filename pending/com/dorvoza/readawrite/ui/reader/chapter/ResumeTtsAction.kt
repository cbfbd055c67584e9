/*
 * Resumes the fragment's TTS state, and does nothing when there is none.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class ResumeTtsAction(
    private val fragment: NewChapterReaderViewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getTtsState()?.resume()
    }
}
