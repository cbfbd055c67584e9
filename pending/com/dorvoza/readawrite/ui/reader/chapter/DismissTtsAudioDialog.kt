/*
 * Closes the text-to-speech audio dialog if the fragment's child fragment manager holds one under
 * its tag.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import ttsaudio.TtsAudioDialogFragment

class DismissTtsAudioDialog(
    private val fragment: NewChapterReaderViewFragment,
) : () -> Unit {
    override fun invoke() {
        val dialog = fragment.childFragmentManager.findFragmentByTag("textToSpeechAudio") as? TtsAudioDialogFragment
        // runCatching swallows any exception that dismiss throws.
        runCatching {
            dialog?.dismiss()
        }
    }
}
