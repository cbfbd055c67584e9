/*
 * Dismisses the text-to-speech audio dialog found under the tag textToSpeechAudio in the
 * fragment's child fragment manager. Nothing happens when no such fragment exists.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.tts.TextToSpeechAudioFragment

class DismissTtsAudioAction(
    private val chapterFragment: NewChapterReaderViewFragment
) : () -> Unit {
    override fun invoke() {
        val fragment = chapterFragment.childFragmentManager.findFragmentByTag("textToSpeechAudio")
        val dialogFragment = fragment as? TextToSpeechAudioFragment
        // Any exception thrown by dismiss is swallowed, so the caller always continues.
        runCatching {
            dialogFragment?.dismiss()
        }
    }
}
