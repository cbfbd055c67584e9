/*
 * Opens the text-to-speech audio panel. Where Urls.isApi28OrAbove is false, it only shows a
 * requirement-not-met message. Otherwise it adds TextToSpeechAudioFragment over the content frame,
 * with sheet animations and a back stack entry, and starts speech unless auto-scroll mode is on.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.utils.Language
import app.ui.util.getChildFragmentManagerOrNull
import app.reader.tts.TextToSpeechAudioFragment
import app.utils.UiHelper
import app.utils.Urls
import app.utils.showMessageDialog

class ShowTextToSpeechAction(private val fragment: NewChapterReaderViewFragment) :
    () -> Unit {
    override fun invoke() {
        if (!Urls.isApi28OrAbove) {
            fragment.also { target ->
                target.showMessageDialog(UiHelper.getString(R.string.error_requirement_not_met), null)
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
                    // If the binding or its content frame is missing, -1 is passed as the
                    // container id.
                    transaction.add(
                        fragment.getBinding()?.contentFrame?.id ?: -1,
                        TextToSpeechAudioFragment.newInstance(fragment),
                        "textToSpeechAudio"
                    )
                    transaction.addToBackStack("textToSpeechAudio")

                    // Set to true before commit() is called on the transaction.
                    fragment.getVisibilityFlow().value = true

                    transaction.commit()
                }
            }
            // This check runs even when no child fragment manager was found, so speech can start
            // without the panel being added.
            if (!fragment.chapterViewModel.isAutoScrollMode.get()) {
                // Speech uses the chapter's language, or Language.getDefault() when the chapter
                // info or its language is null.
                fragment.startSpeech(
                    language = fragment.chapterViewModel.chapterInfoFlow.value?.language
                        ?: Language.getDefault()
                )
            }
        }
    }
}
