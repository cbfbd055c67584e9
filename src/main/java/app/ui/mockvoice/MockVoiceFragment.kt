/*
 * Bottom sheet for editing a voice entry, either as text read aloud by a TextToSpeech engine or as
 * a time set with two pickers. The result goes to the activity-scoped create view model. bindView
 * copies the starting values from the argument bundle into the screen's view model, and observers
 * attached in onActivityCreated react to its switch, loading and event LiveData. The engine is
 * built in onCreate, gets its progress listener in onViewCreated and is released in onDestroy. The
 * loading flag also serves as the play/stop control for speech.
 */
package app.ui.mockvoice

import android.annotation.SuppressLint
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.VoiceSettingsBinding2
import app.chatnovel.create.ChatNovelCreateViewModel
import app.description.editor.addDelayedClearWatcher
import app.dialog.popup.ListPopupDialog
import app.utils.EventObserver
import app.utils.ObserverAdapter
import app.utils.UiHelper
import app.utils.releaseAsync
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import com.dorvoza.readawrite.ui.view.button.SwitchIconButton.State
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MockVoiceFragment : BaseBindingBottomSheet<VoiceSettingsBinding2>() {
    companion object {
        /**
         * Stores the model, which may be null, under the key bindView reads back. A null model
         * makes the sheet open with default values.
         */
        fun newInstance(mockVoiceDetail: MockVoiceModel?): MockVoiceFragment {
            return MockVoiceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("MockVoiceInitialData", mockVoiceDetail)
                }
            }
        }
    }

    override val dimAmount: Float = 0.3f

    override val layoutResId: Int = R.layout.fragment_mock_voice

    private var binding: VoiceSettingsBinding2? = null
    private val mockVoiceViewModel by viewModels<TextToSpeechViewModel>()
    private val submitViewModel by activityViewModels<ChatNovelCreateViewModel>()

    private var tts: TextToSpeech? = null
    private var hasTtsError = false

    private val submitDetail: CallbackItem?
        get() = null

    override fun bindView(binding: VoiceSettingsBinding2, savedInstanceState: Bundle?) {
        this.binding = binding?.apply {
            publisherInfo = mockVoiceViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // After recreation the view model already holds the user's values, so returning here keeps
        // the arguments from overwriting them.
        if (savedInstanceState != null) return

        val mockVoiceDetail = arguments?.getParcelable<MockVoiceModel>("MockVoiceInitialData")

        if (mockVoiceDetail != null) {
            // RIGHT is chosen only when hasText is false and either time or message is non-empty.
            // For example, hasText false, time "01:30" and message "" give RIGHT, while hasText
            // true always gives LEFT.
            mockVoiceViewModel.switchState.value =
                when {
                    !mockVoiceDetail.hasText &&
                        (mockVoiceDetail.time.isNotEmpty() || mockVoiceDetail.message.isNotEmpty()) ->
                        State.RIGHT

                    else -> State.LEFT
                }
            mockVoiceViewModel.text.value = mockVoiceDetail.message
            mockVoiceViewModel.minutes.value = mockVoiceDetail.minutesPart
            mockVoiceViewModel.seconds.value = mockVoiceDetail.secondsPart
        } else {
            // With no model the sheet starts in LEFT with empty text, minutes 0 and seconds 1.
            mockVoiceViewModel.switchState.value = State.LEFT
            mockVoiceViewModel.text.value = ""
            mockVoiceViewModel.minutes.value = 0
            mockVoiceViewModel.seconds.value = 1
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Switching mode clears loading, which makes the loading observer below stop any speech in
        // progress, then refocuses the input.
        mockVoiceViewModel.switchState.observe(this, ObserverAdapter {
            mockVoiceViewModel.loading.value = false
            focusEditText()
        })

        mockVoiceViewModel.loading.observe(this, ObserverAdapter { isLoading ->
            when {
                isLoading ->
                    when {
                        // When engine setup failed, the play request is undone at once and the
                        // error dialog is shown instead of speaking.
                        hasTtsError -> {
                            mockVoiceViewModel.loading.value = false
                            triggerToastError()
                        }

                        else -> {
                            focusEditText()

                            // Handle text reading here
                            mockVoiceViewModel.text.value?.let {
                                val myHashRender = HashMap<String, String>()
                                myHashRender[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "mockVoice"
                                tts?.language = Locale("th")
                                // QUEUE_FLUSH drops anything still queued. The utterance id must
                                // match the one onDone checks, or loading would not be reset when
                                // playback ends.
                                tts?.speak(it, TextToSpeech.QUEUE_FLUSH, null, "mockVoice")
                            }
                        }
                    }

                else -> {
                    // Loading set to false acts as stop, and only an engine that is still speaking
                    // is halted.
                    if (tts?.isSpeaking == true) {
                        tts?.stop()
                    }
                }
            }
        })

        mockVoiceViewModel.clearTextEventLive.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })

        mockVoiceViewModel.saveEventLive.observe(viewLifecycleOwner, EventObserver {
            // The saved model depends on mode: LEFT keeps the text with an empty time, and RIGHT
            // keeps the time text shown in the sound view with an empty message.
            val mockVoiceDetail =
                when (mockVoiceViewModel.switchState.value) {
                    State.LEFT ->
                        mockVoiceViewModel.text.value?.let { text ->
                            MockVoiceModel(text, "")
                        }

                    State.RIGHT ->
                        binding?.mockVoice?.soundTimeText?.let { time ->
                            MockVoiceModel("", time)
                        }

                    null -> null
                }

            // A null result, from an unset mode or a missing text or view, sends nothing and
            // leaves the sheet open.
            if (mockVoiceDetail != null) {
                submitDetail
                submitViewModel.sendMockVoice(mockVoiceDetail)
                dismiss()
            }
        })

        mockVoiceViewModel.anchorEventLive.observe(viewLifecycleOwner, EventObserver { view ->
            val context = context ?: return@EventObserver
            // The popup offers a single entry, the timer edit label, anchored at the view carried
            // by the event.
            listOf(UiHelper.getString(R.string.chat_voice_timer_edit))
                .let { models ->
                    ListPopupDialog.Builder<String>(context).apply {
                        addModels(models)
                        setHeight(0F)
                        setWidth(0F)
                        setItemLayoutRes(R.layout.popup_list_item)
                    }.build().apply {
                            setFixedWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                            showAtView(view)
                        }
                }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Save starts enabled, and the engine status callback below may turn it off.
        mockVoiceViewModel.setSaveEnabled(true)

        // The engine is created here, before any view exists, and reports its setup status
        // asynchronously through the lambda. The third argument names the engine package to use.
        tts =
            // Trigger engine initialization
            TextToSpeech(context, { status ->
                when (status) {
                    // Handle TTS error
                    TextToSpeech.ERROR -> {
                        mockVoiceViewModel.setSaveEnabled(false)
                        // The loading observer reads hasTtsError, so later play requests show the
                        // error instead of calling speak.
                        hasTtsError = true
                        triggerToastError()
                    }
                    // Handle TTS success
                    TextToSpeech.SUCCESS -> {
                        mockVoiceViewModel.setSaveEnabled(false)
                    }
                    else -> {}
                }
            }, "com.google.android.tts")
    }

    override fun onDestroy() {
        // The field is cleared before release, so any later tts call becomes a no-op instead of
        // reaching the engine being shut down.
        val mockTts = tts
        tts = null

        // Release TTS resources
        mockTts?.releaseAsync()

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mockVoiceViewModel.persistState()

        super.onSaveInstanceState(outState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only onDone is acted on, and only for the id given to speak, so other utterances leave
        // loading alone.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onDone(p0: String?) {
                // End loader
                if (p0 == "mockVoice") {
                    // Progress callbacks may arrive off the main thread, and setting
                    // LiveData.value requires the main thread, hence the launch on Main.
                    lifecycleScope.launch(Dispatchers.Main) {
                        mockVoiceViewModel.loading.value = false
                    }
                }
            }

            override fun onError(p0: String?) {
                // unused
            }

            override fun onStart(p0: String?) {
                // unused
            }
        })

        binding?.apply {
            inputText?.addDelayedClearWatcher(this@MockVoiceFragment, 150, UiHelper.getColor(R.color.reading_background_color), 500L)
            // Keep touch scrolling inside the text field
            inputText?.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    // Once the finger lifts, the parent may intercept again. Returning false lets
                    // the text field still handle the event itself.
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }

            // Pads picker values to two digits, so 5 shows as 05.
            leftPicker?.setFormatter { "%02d".format(it) }
            rightPicker?.setFormatter { "%02d".format(it) }
        }
    }

    fun focusEditText() {
        // Shows the keyboard for the input field after a delay. It runs on each mode switch and
        // before each playback.
        UiHelper.showKeyboardDelayed(activity, binding?.inputText)
    }

    private fun triggerToastError() {
        // launchWhenResumed holds the dialog until the fragment is resumed, since the engine error
        // can arrive from onCreate before the sheet is on screen.
        lifecycleScope.launchWhenResumed {
            showTtsErrorDialog(context)
        }
    }

    interface CallbackItem
}
