/*
 * Applies one text-to-speech service state to the chapter screen. Ready stops the audio dialog and
 * brings back the back button. LanguageMissing shows a non-cancelable message naming the language,
 * whose result goes to TtsDialogActionListener.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.services.TtsServiceState
import app.reader.tts.TextToSpeechAudioFragment
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.ButtonConfig
import app.utils.UiHelper
import app.utils.showDialogForFragmentWithCallback

class TtsStateHandler(
    private val state: TtsServiceState,
    private val chapterFragment: NewChapterReaderViewFragment
) : () -> Unit {
    override fun invoke() {
        when (state) {
            TtsServiceState.Ready -> {
                val fragmentManager = chapterFragment.getChildFragmentManagerOrNull()
                val fragment = fragmentManager?.findFragmentByTag("textToSpeechAudio")
                val dialogFragment = fragment as? TextToSpeechAudioFragment
                dialogFragment?.onTtsStopRequested()
                chapterFragment.showBackButton()
            }

            is TtsServiceState.LanguageMissing -> {
                // The language title is formatted into the string resource.
                val message = UiHelper.getString2(R.string.text_to_speech_language_missing, state.language.title())
                val buttonTitle = UiHelper.getString3(R.string.ok)
                val buttonConfig = ButtonConfig(
                    message = message,
                    buttonTitle = buttonTitle
                )
                // The dialog is not cancelable, so only its button produces a result for the
                // listener.
                chapterFragment.showDialogForFragmentWithCallback(
                    cancelable = false,
                    buttonConfig = buttonConfig,
                    listener = TtsDialogActionListener(chapterFragment)
                )
            }
        }
    }
}
