package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.tts.TextToSpeechAudioFragment
import ui.clearState
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.DialogResult
import app.utils.DialogResultListener

/**
 * Handles the language-missing dialog: either answer stops the audio dialog's playback.
 */
class TtsDialogActionListener(
    private val chapterFragment: NewChapterReaderViewFragment
) : DialogResultListener {
    override fun onResult(dialogName: String, action: DialogResult) {
        when (action) {
            DialogResult.ConfirmedResult -> {
                // Confirm also clears the context state before stopping playback, while cancel
                // only stops playback.
                chapterFragment.context?.clearState()
                val fragmentManager = chapterFragment.getChildFragmentManagerOrNull()
                val fragment = fragmentManager?.findFragmentByTag("textToSpeechAudio")
                val dialogFragment = fragment as? TextToSpeechAudioFragment
                // A null manager, a missing tag or a different fragment type makes this a no-op.
                dialogFragment?.onTtsStopRequested()
            }

            DialogResult.CancelledResult -> {
                val fragmentManager = chapterFragment.getChildFragmentManagerOrNull()
                val fragment = fragmentManager?.findFragmentByTag("textToSpeechAudio")
                val dialogFragment = fragment as? TextToSpeechAudioFragment
                dialogFragment?.onTtsStopRequested()
            }
        }
    }
}
