/*
 * Shows the text-to-speech player screen over the chapter reader and connects it to a bound
 * playback service. Its view model is built from the activity-scoped chapter view model's session
 * key and chapter flow plus a shared service-bound flag. Action events from that view model go to
 * the media transport controls, to dialogs, or up to the parent fragment or registered callback.
 * When the service connects, it receives the reader's session and paragraph, and playback state
 * updates feed the slider level. Orientation locking and event bus registration are taken on view
 * creation and released in onDestroyView.
 */
package app.reader.tts

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.reader.chapter.ChapterReaderContract
import app.binding.ChapterToolbarBinding
import app.article.view.TOCDialog
import app.article.view.TOCHost
import app.utils.ObserverAdapter
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.ui.util.inflateFragmentBinding
import app.ui.util.getChildFragmentManagerOrNull
import app.ui.util.isFragmentFlagEnabled
import app.ui.util.unlockOrientation
import app.ui.util.EventBus
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.services.TextToSpeechService
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData
import com.dorvoza.readawrite.utils.Language
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class TextToSpeechAudioFragment : TextToSpeechBaseFragment(), TOCHost {

    companion object Factory {
        private const val TOP_TTS = "textToSpeechAudio"
        private const val TOC_TTS = "TOC_TTS_AUDIO"
        private const val SETTING_TTS = "textToSpeechSetting"

        /**
         * The callback is only stored on the instance, not in the fragment arguments.
         */
        fun newInstance(callback: ArticleItem): TextToSpeechAudioFragment {
            return TextToSpeechAudioFragment().apply { setCallback(callback) }
        }
    }

    private var binding: ChapterToolbarBinding? = null
    private val chapterViewModel by activityViewModels<NewChapterReaderViewModel>()
    /**
     * The factory lambda runs on first access to ttsViewModel, so chapterViewModel must be
     * reachable at that point, which needs an attached activity.
     */
    private val ttsViewModel: TextToSpeechAudioViewModel by viewModels {
        TextToSpeechAudioViewModelFactory(chapterViewModel.sessionKey, chapterViewModel.chapterInfoFlow, ChapterOrderItem.serviceBoundState)
    }

    private var callback: ArticleItem? = null
    private var viewCreated = false

    // The parent fragment takes precedence over the registered callback.
    private fun dispatchAction(action: TtsAction) {
        val target = parentFragment as? ArticleItem ?: callback
        // If the parent is not an ArticleItem and no callback was set, target is null and the
        // action is dropped.
        target?.onTtsAction(action)
    }

    private fun showTocFromEvent(data: TOCDialogInitialData) {
        val dialog = TOCDialog.newInstance(data)
        // Without a child fragment manager the dialog is built but never shown.
        val manager = getChildFragmentManagerOrNull() ?: return
        dialog.show(manager, TOC_TTS)
    }

    override fun onDismissRequested() {
        (parentFragment as? reader.chapter.presenter.ChapterReaderView)?.refreshPage()
    }

    override fun onPlaybackStateUpdated(state: PlaybackStateCompat?) {
        // A null state is ignored; otherwise the integer state code, such as
        // PlaybackStateCompat.STATE_PAUSED, is passed on.
        state?.let { ttsViewModel.setSliderLevel(it.state) }
    }

    override fun onServiceConnected(service: TextToSpeechService) {
        // After the base handling, a missing paragraph index falls back to 0, so reading starts
        // from the first paragraph.
        super.onServiceConnected(service)
        // The service reads the reader's session (its chapter and content), from the paragraph read.
        service.setCurrentArticle(chapterViewModel.sessionKey, chapterViewModel.ttsParagraphIndex() ?: 0)
        // Seeds the slider with the state at connect time instead of waiting for the next state
        // update.
        mediaController?.playbackState?.let { ttsViewModel.setSliderLevel(it.state) }
    }

    override fun onChapterSelected(chapter: ArticleChapter) {
        // The chapter guid serves as the media id, with empty extras; nothing happens if no
        // controller is connected.
        mediaController?.transportControls?.playFromMediaId(chapter.chapterGuid, Bundle())
    }

    fun onTtsStopRequested() {
        ttsViewModel.emitEndTtsEvent()
    }

    fun dismiss() {
        // The flag 1 equals FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named TOP_TTS
        // is popped along with everything above it in the parent's child back stack.
        parentFragment?.getChildFragmentManagerOrNull()?.popBackStack(TOP_TTS, 1)
    }

    fun setCallback(callback: ArticleItem) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.let { UiHelper.lockOrientationForDevice(it) }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding<ChapterToolbarBinding>(R.layout.fragment_text_to_speech_player, container)
        binding?.let { binding ->
            binding.lifecycleOwner = this@TextToSpeechAudioFragment
            binding.setChapterInfo(ttsViewModel)
            binding.setChapterItem(chapterViewModel)

            // The top inset becomes the toolbar's top margin and its bottom margin is forced to 0,
            // while the bottom inset pads the root.
            binding.toolbar.setInsetsListener { view, insets, initialPadding ->
                val params = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(params.leftMargin, insets.top, params.rightMargin, 0)
                binding.root.setPadding(0, 0, 0, insets.bottom)
            }
        }

        // Observed with viewLifecycleOwner, so the observer lasts for each view rather than the
        // fragment's lifetime.
        ttsViewModel.actionEvents.observe(viewLifecycleOwner, ObserverAdapter { event ->
            when (event) {
                TtsEvent.Ready -> dispatchAction(TtsAction.Ready)
                TtsEvent.Failed -> dispatchAction(TtsAction.Failed)
                is TtsEvent.ShowToc -> showTocFromEvent(event.data)
                TtsEvent.Dismiss -> dismiss()
                TtsEvent.ResetScroll -> (parentFragment as? ChapterReaderContract)?.resetScroll()
                is TtsEvent.Command -> {
                    when (event.message) {
                        MessageModel.PLAY -> mediaController?.transportControls?.play()
                        MessageModel.PAUSE -> mediaController?.transportControls?.pause()
                        MessageModel.SKIP_TO_PREVIOUS -> mediaController?.transportControls?.skipToPrevious()
                        MessageModel.SKIP_TO_NEXT -> mediaController?.transportControls?.skipToNext()
                        // Order matters: listeners hear Ended before playback stops and before the
                        // fragment is popped.
                        MessageModel.END_TEXT_TO_SPEECH -> {
                            dispatchAction(TtsAction.Ended)
                            stopPlayback()
                            dismiss()
                        }
                    }
                }
                is TtsEvent.Settings -> getChildFragmentManagerOrNull()?.let { VoiceSettingsDialog.newInstance().show(it, SETTING_TTS) }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the first value emitted on collection, the level already in effect.
            // debounce waits for one quiet second, so a drag through 1.0, 1.2 and 1.5 within a
            // second calls applyRate once.
            ttsViewModel.rateLevel.drop(1).debounce(1.seconds).collect { ttsViewModel.applyRate() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Same drop and debounce handling as the rate, applied to pitch.
            ttsViewModel.pitchLevel.drop(1).debounce(1.seconds).collect { ttsViewModel.applyPitch() }
        }

        // setup toolbar
        (activity as? RawActivity)?.let { activity ->
            binding?.toolbar?.let { toolbar ->
                UiHelper.setupToolbar(activity, toolbar)
                // The navigation button closes the player the same way the Dismiss event does.
                toolbar.setNavigationOnClickListener { dismiss() }
            }
        }

        // Null is returned when the binding could not be inflated.
        return binding?.root
    }

    override fun onDestroyView() {
        // Restoring orientation here pairs with the lock in onCreate and onViewCreated.
        if (!UiHelper.isTabletUi(context)) {
            activity?.unlockOrientation()
        }

        // Undoes the registration made in onViewCreated before the base view teardown.
        EventBus.unregister(this)

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // When the fragment flag is enabled, starting speech is skipped for this start.
        if (isFragmentFlagEnabled()) {
            return
        }

        // Runs on every start, including returns from the background; a missing chapter falls back
        // to the default language.
        chapterViewModel.chapterInfoFlow.value.let { chapter ->
            startTts(chapter?.language ?: Language.getDefault())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewCreated = true

        // Locked again here because onDestroyView unlocks, and a new view can be created for the
        // same fragment.
        activity?.let { UiHelper.lockOrientationForDevice(it) }

        // Only true values pass, so voices are loaded each time the service becomes bound. A null
        // boundService at that moment loads nothing. Collection ends with the view's lifecycle.
        ChapterOrderItem.serviceBoundState.filter { it }
            .onEach {
                ChapterOrderItem.boundService?.let { ttsViewModel.initVoices(it) }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        EventBus.register(this)
    }
}
