/*
 * Handles the result of the missing-language dialog. Both confirm and cancel look up the
 * text-to-speech audio fragment under the tag textToSpeechAudio and ask it to stop playback.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.tts.TextToSpeechAudioFragment
import app.ui.util.openTtsSettings
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.DialogResult
import app.utils.DialogResultListener

class TtsDialogActionListener(
    private val chapterFragment: NewChapterReaderViewFragment
) : DialogResultListener {
    override fun onResult(dialogName: String, action: DialogResult) {
        when (action) {
            DialogResult.ConfirmedResult -> {
                // Confirm also opens the text-to-speech settings, where the missing language is
                // installed, before stopping playback, while cancel only stops playback.
                chapterFragment.context?.openTtsSettings()
                // The lookup goes through getChildFragmentManagerOrNull, so a fragment without a
                // usable child manager, or without a matching dialog, skips the stop request
                // instead of failing.
                val fragmentManager = chapterFragment.getChildFragmentManagerOrNull()
                val fragment = fragmentManager?.findFragmentByTag("textToSpeechAudio")
                val dialogFragment = fragment as? TextToSpeechAudioFragment
                dialogFragment?.onTtsStopRequested()
            }

            // Cancelling skips the settings screen, but playback is still stopped so that audio
            // does not continue in the unsupported language.
            DialogResult.CancelledResult -> {
                val fragmentManager = chapterFragment.getChildFragmentManagerOrNull()
                val fragment = fragmentManager?.findFragmentByTag("textToSpeechAudio")
                val dialogFragment = fragment as? TextToSpeechAudioFragment
                dialogFragment?.onTtsStopRequested()
            }
        }
    }
}
