package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.utils.Language
import app.ui.util.getChildFragmentManagerOrNull
import app.reader.tts.TextToSpeechAudioFragment
import app.utils.ButtonConfig
import app.utils.UiHelper
import app.utils.Urls
import utils.showButtonDialog

class ShowTextToSpeechAction(private val fragment: NewChapterReaderViewFragment) :
    () -> Unit {
    override fun invoke() {
        // Below API 28, shows a requirement error instead of the audio panel.
        if (!Urls.isApi28OrAbove) {
            fragment.also { target ->
                showButtonDialog(
                    target, cancelable = false, config = ButtonConfig(
                        title = UiHelper.getString(R.string.error_requirement_not_met),
                        message = UiHelper.getString(R.string.ok)
                    )
                )
            }
        } else {
            fragment.getChildFragmentManagerOrNull()?.also { manager ->
                manager.beginTransaction().also { transaction ->
                    transaction.setCustomAnimations(
                        R.anim.sheet_in,
                        R.anim.sheet_out,
                        R.anim.sheet_in_reverse,
                        R.anim.sheet_out_reverse
                    )
                    transaction.c(
                        fragment.getBinding()?.chapterContainer?.id ?: -1,
                        TextToSpeechAudioFragment.newInstance(fragment),
                        "textToSpeechAudio"
                    )
                    transaction.g("textToSpeechAudio")

                    // Set to true before i() is called on the transaction.
                    fragment.getVisibilityFlow().value = true

                    transaction.i()
                }
            }
            // Speech starts only while auto scroll is off. A missing chapter language falls back
            // to Language.Default.
            if (!fragment.chapterViewModel.autoScrollFlag.get()) {
                fragment.startSpeech(
                    language = fragment.chapterViewModel.chapterInfoFlow.value?.language
                        ?: Language.Default
                )
            }
        }
    }
}
