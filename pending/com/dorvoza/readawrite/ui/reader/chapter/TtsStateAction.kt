/*
 * Applies a TTS playback state change to the reader. On Ready it hides the audio dialog's loading
 * indicator and notifies the fragment; on Failed it shows a dialog naming the failed language.
 * Other states do nothing.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.services.TtsPlaybackState
import common.AlertDialogConfig
import app.utils.UiHelper
import common.showAlertDialog
import extensions.FragmentExtensions
import ttsaudio.TtsAudioDialogFragment

class TtsStateAction(
    state: TtsPlaybackState,
    private val fragment: NewChapterReaderViewFragment,
) : () -> Unit {
    private val state = state

    override fun invoke() {
        // Binding s lets the Failed branch read getLanguage() from the smart-cast state.
        when (val s = state) {
            TtsPlaybackState.Ready -> {
                // Hiding the loading indicator is skipped when the manager or the tagged dialog is
                // absent, but onTtsReady still runs.
                FragmentExtensions.findFragmentManager(fragment)?.let {
                    (it.findFragmentByTag("textToSpeechAudio") as? TtsAudioDialogFragment)?.hideLoading()
                }
                fragment.onTtsReady()
            }

            is TtsPlaybackState.Failed -> {
                // The dialog cannot be cancelled, so the user must respond through its neutral
                // action, which TtsDialogActionListener handles.
                fragment.showAlertDialog(
                    cancelable = false,
                    message = AlertDialogConfig(
                        message = UiHelper.getFormattedString(com.dorvoza.readawrite.R.string.message, s.getLanguage().getDisplayName()),
                        neutralAction = UiHelper.getString(com.dorvoza.readawrite.R.string.neutral_action),
                    ),
                    actionListener = TtsDialogActionListener(fragment),
                )
            }
        }
    }
}
