/*
 * Shows text-to-speech options in a bottom sheet that switches between an options panel and a
 * voice list. Voice data comes from a view model shared with the parent fragment, and page state
 * comes from one scoped to this sheet. The voice list observer turns each voice into a labelled
 * preview row. The page observer swaps which panel is visible with an animated transition. Two
 * event observers close the sheet or call openTtsSettings on the context.
 */
package app.reader.tts

import com.dorvoza.readawrite.R
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import app.binding.ReaderSettingsBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.openTtsSettings
import app.ui.util.hide
import app.ui.util.show
import app.utils.EventObserver
import app.utils.ObserverAdapter
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import java.util.Locale

class VoiceSettingsDialog : BaseBindingBottomSheet<ReaderSettingsBinding>() {

    companion object {

        fun newInstance() = VoiceSettingsDialog()

        const val SPACING = 8
    }

    override val layoutResId: Int
        get() = R.layout.fragment_text_to_speech_setting

    private var binding: ReaderSettingsBinding? = null

    /**
     * Scoped to the parent fragment, so this sheet reads and changes the same voice state as that
     * fragment; requireParentFragment throws if the sheet has no parent fragment.
     */
    private val voiceViewModel: TextToSpeechAudioViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    private val settingsViewModel: VoiceSettingsViewModel by viewModels()

    /**
     * Lazy because viewLifecycleOwner is only available once the view exists, and it is first read
     * in bindView.
     */
    private val adapter: ItemRecyclerAdapter by lazy {
        ItemRecyclerAdapter(voiceViewModel, viewLifecycleOwner)
    }

    override fun bindView(binding: ReaderSettingsBinding, bundle: Bundle?) {
        // Kept in a field so the observers below can reach the option panel and the voice list.
        this.binding = binding

        this.binding?.apply {
            setLifecycleOwner(viewLifecycleOwner)
            settings = voiceViewModel
            state = settingsViewModel
            mVoiceList?.layoutManager = LinearLayoutManager(context)
            mVoiceList?.adapter = adapter
        }

        voiceViewModel.voiceListLive.observe(
            this,
            ObserverAdapter {
                // Rebuilds every row on each emission, matching the selected voice by name, so any
                // voice sharing that name gets the match label. Example: for voices A, B and C
                // with B selected, A is numbered 1, B gets the match label and C is numbered 3.
                // Uppercasing with Locale.ROOT keeps the country code independent of the device
                // language.
                adapter.submitItems(
                    it.mapIndexed { index, voice ->
                        // The currently selected voice gets its own label instead of a numbered one
                        if (voice.name == voiceViewModel.selectedVoice?.name) {
                            PreviewState(
                                UiHelper.getString(R.string.text_match),
                                voice,
                                voiceViewModel.selectedVoiceLive,
                            )
                        } else {
                            // Numbering counts from 1 by list position, as in
                            // getVoiceDescription; the selected voice still takes up a number.
                            PreviewState(
                                UiHelper.getString(
                                    R.string.text_template_voice_number,
                                    (index + 1).toString(),
                                    voice.locale.country.uppercase(Locale.ROOT),
                                ),
                                voice,
                                voiceViewModel.selectedVoiceLive,
                            )
                        }
                    },
                )
            },
        )

        settingsViewModel.settingsPage.observe(
            this,
            ObserverAdapter {
                // Each branch shows one panel and hides the other, then animates inside the
                // material bottom sheet container; the animation is skipped when the dialog or the
                // container is missing.
                when (it) {
                    SettingsPage.SETTING -> {
                        this.binding?.mOptionLayout?.show()
                        this.binding?.mVoiceList?.hide()

                        dialog?.findViewById<ViewGroup>(R.id.design_bottom_sheet)
                            ?.let { container ->
                                TransitionManager.beginDelayedTransition(container)
                            }
                    }
                    SettingsPage.VOICES -> {
                        this.binding?.mOptionLayout?.hide()
                        this.binding?.mVoiceList?.show()

                        dialog?.findViewById<ViewGroup>(R.id.design_bottom_sheet)
                            ?.let { container ->
                                TransitionManager.beginDelayedTransition(container)
                            }
                    }
                }
            },
        )

        // Observed with viewLifecycleOwner so that delivery stops once the view is destroyed.
        settingsViewModel.dismissEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                dismiss()
            },
        )

        settingsViewModel.ttsSettingsEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Skipped when the fragment has no context.
                context?.let { context ->
                    context.openTtsSettings()
                }
            },
        )
    }
}
