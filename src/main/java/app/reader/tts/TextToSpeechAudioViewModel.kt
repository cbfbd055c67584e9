package app.reader.tts

import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import android.graphics.drawable.Drawable
import android.speech.tts.Voice
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.api.ServiceLocator
import app.articles.usecase.TtsSettingsStore
import app.binding.adapters.BasePresenter
import app.donate2.DonateCloseListener
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.services.TextToSpeechService
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData
import com.dorvoza.readawrite.utils.Language
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The text-to-speech screen's state: the chapter shown, the playback state, the speed and pitch
 * sliders (a level is a tenth of the rate or pitch that [TtsSettingsStore] keeps) and the voices of
 * the bound service. Commands go to the screen through [actionEvents].
 */
class TextToSpeechAudioViewModel(
    private val sessionKey: Long,
    private val chapterInfoFlow: StateFlow<ArticleChapter?>,
    serviceBoundState: StateFlow<Boolean>,
) : ViewModel(), DonateCloseListener, BasePresenter {

    private val mutableActionEvents = SingleLiveEvent<TtsEvent>()
    val actionEvents: LiveData<TtsEvent> = mutableActionEvents

    val rateLevel = MutableStateFlow(toLevel(TtsSettingsStore.getSpeech()))
    val pitchLevel = MutableStateFlow(toLevel(TtsSettingsStore.getPitch()))

    private val mutablePlaybackState = MutableLiveData<PlaybackState>(PlaybackState.DisabledChapterState())
    val playbackStateFlow: LiveData<PlaybackState> = mutablePlaybackState

    private val mutableVoiceList = MutableLiveData<List<Voice>>(emptyList())
    val voiceListLive: LiveData<List<Voice>> = mutableVoiceList
    private val mutableSelectedVoice = MutableLiveData<Voice?>()
    val selectedVoiceLive: LiveData<Voice?> = mutableSelectedVoice
    val selectedVoice: Voice? get() = mutableSelectedVoice.value

    val isInitializedLive: LiveData<Boolean> = serviceBoundState.asLiveData()

    /** The retry panel shown when the chapter cannot be read aloud. */
    val mediaControl = TapToRetryItem(true, null, TapToRetryType.FULL_ITEM)

    val articleNameFlow: StateFlow<String> = chapterState { it?.articleName ?: "" }
    val chapterTitleFlow: StateFlow<String> = chapterState { it?.chapterTitle ?: "" }
    val coverUrlFlow: StateFlow<String> = chapterState { it?.articleCoverUrl ?: "" }
    val bahtPriceFlow: StateFlow<String> = chapterState { it?.displayBahtPrice ?: "" }
    val leftActionEnabled: StateFlow<Boolean> = chapterState { it?.previousChapterGuid != null }
    val rightActionEnabled: StateFlow<Boolean> = chapterState { it?.nextChapterGuid != null }

    private val chapterStatusRepository = ServiceLocator.getRepositories().getChapterStatusRepository()

    /** The chapter is bookmarked. */
    val bookmarkFlow: StateFlow<Boolean> = chapterState { chapter -> chapter?.chapterGuid?.let { chapterStatusRepository.hasStatus(it) } ?: false }

    /** The cover shown until the chapter's cover is loaded. */
    val defaultCoverDrawable: Drawable?
        get() = UiHelper.getDrawable(R.drawable.img_novel_default_cover)

    private var voicesJob: Job? = null

    private fun <T> chapterState(value: (ArticleChapter?) -> T): StateFlow<T> =
        chapterInfoFlow.map(value).stateIn(viewModelScope, SharingStarted.Eagerly, value(chapterInfoFlow.value))

    private fun language(): Language = chapterInfoFlow.value?.language ?: Language.getDefault()

    /** Follows the voices of the bound service; the screen is told when the engine has voices or none. */
    fun initVoices(service: TextToSpeechService) {
        voicesJob?.cancel()
        voicesJob = viewModelScope.launch {
            launch { service.getSelectedVoiceFlow().collect { mutableSelectedVoice.value = it } }
            service.getAllVoicesFlow().collect { voices ->
                if (voices == null) return@collect
                mutableVoiceList.value = voices
                mutableActionEvents.value = if (voices.isEmpty()) TtsEvent.Failed else TtsEvent.Ready
            }
        }
    }

    /** Takes a [PlaybackStateCompat] state of the media session. */
    fun setSliderLevel(state: Int) {
        mutablePlaybackState.value = when (state) {
            PlaybackStateCompat.STATE_PLAYING -> PlaybackState.PlayState()
            PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_STOPPED -> PlaybackState.PauseState()
            PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING -> PlaybackState.BufferingState()
            PlaybackStateCompat.STATE_ERROR -> PlaybackState.TapToRetryState()
            else -> PlaybackState.DisabledChapterState()
        }
    }

    fun applyRate() = TtsSettingsStore.setSpeech(rateLevel.value / LEVELS_PER_UNIT)

    fun applyPitch() = TtsSettingsStore.setPitch(pitchLevel.value / LEVELS_PER_UNIT)

    fun emitEndTtsEvent() {
        mutableActionEvents.value = TtsEvent.Command(MessageModel.END_TEXT_TO_SPEECH)
    }

    fun emitStopEvent() {
        mutableActionEvents.value = TtsEvent.Command(MessageModel.PAUSE)
    }

    fun emitReloadEvent() {
        mutableActionEvents.value = TtsEvent.ResetScroll
    }

    fun emitShowMenuEvent(view: View) {
        mutableActionEvents.value = TtsEvent.Settings
    }

    /** The bookmark mark of the toolbar, shown while the chapter is bookmarked. */
    fun getToolbarIcon(bookmarked: Boolean): Drawable? =
        if (bookmarked) UiHelper.getDrawable(R.drawable.theme_bg_mark) else null

    /** Opens the article's table of contents at the chapter being read. */
    fun emitOpenTocEvent() {
        val chapter = chapterInfoFlow.value ?: return
        mutableActionEvents.value = TtsEvent.ShowToc(
            TOCDialogInitialData(
                chapter.articleGuid.orEmpty(), chapter.articleCoverUrl.orEmpty(), chapter.articleName.orEmpty(), false,
                chapter.chapterGuid.orEmpty(), false, chapter.userIdPublisher.orEmpty(), chapter.chapterCount, 0, 0, false,
            )
        )
    }

    /** The pay-now button: the sheet closes so that the reader offers the chapter's purchase. */
    override fun onClose2() {
        mutableActionEvents.value = TtsEvent.Dismiss
    }

    /** The tap-to-retry row plays the chapter again. */
    override fun retry() {
        mutableActionEvents.value = TtsEvent.Command(MessageModel.PLAY)
    }

    fun onPlayPauseClick() {
        val playing = mutablePlaybackState.value?.isPlaying == true
        mutableActionEvents.value = TtsEvent.Command(if (playing) MessageModel.PAUSE else MessageModel.PLAY)
    }

    /** The play/pause button's icon: pause while playing, play otherwise. */
    fun getPlaybackDrawable(isPlaying: Boolean): Drawable? =
        UiHelper.getDrawable(if (isPlaying) R.drawable.theme_icon_image_pause else R.drawable.theme_icon_play_btn)

    fun onLeftActionClick() {
        mutableActionEvents.value = TtsEvent.Command(MessageModel.SKIP_TO_PREVIOUS)
    }

    fun onRightActionClick() {
        mutableActionEvents.value = TtsEvent.Command(MessageModel.SKIP_TO_NEXT)
    }

    fun hasMultipleVoices(voices: List<Voice>?): Boolean = (voices?.size ?: 0) > 1

    fun hasNextVoice(voice: Voice?): Boolean {
        val voices = mutableVoiceList.value ?: return false
        // No voice chosen yet (-1): the arrow picks the first, as skipToNextVoice does.
        return voices.indexOf(voice) in -1 until voices.size - 1
    }

    /** The next-voice button's icon (right arrow); hasNextVoice sets whether it is enabled. */
    @Suppress("UNUSED_PARAMETER")
    fun getNextVoiceIcon(voice: Voice?): Int = R.drawable.theme_arrow_right

    /** The previous-voice button's icon (left arrow); hasPreviousVoice sets whether it is enabled. */
    @Suppress("UNUSED_PARAMETER")
    fun getPreviousVoiceIcon(voice: Voice?): Int = R.drawable.ic_arrow_left_blacknost

    fun hasPreviousVoice(voice: Voice?): Boolean = (mutableVoiceList.value?.indexOf(voice) ?: -1) > 0

    /** Chooses the voice after the selected one; the service follows the stored choice. */
    fun skipToNextVoice() {
        val voices = mutableVoiceList.value ?: return
        if (voices.isEmpty()) return
        val next = voices[(voices.indexOf(selectedVoice) + 1) % voices.size]
        mutableSelectedVoice.value = next
        TtsSettingsStore.setVoice(next.name, language())
    }

    /** Chooses the voice before the selected one, wrapping to the last. */
    fun skipToPreviousVoice() {
        val voices = mutableVoiceList.value ?: return
        if (voices.isEmpty()) return
        selectVoice(voices[(voices.indexOf(selectedVoice) - 1 + voices.size) % voices.size])
    }

    /** The label a voice has in the voice list: its number and country (see VoiceSettingsDialog). */
    fun getVoiceDescription(name: String?): String? {
        val voices = mutableVoiceList.value ?: return null
        val index = voices.indexOfFirst { it.name == name }
        if (index < 0) return null
        return UiHelper.getString(
            R.string.text_template_voice_number,
            (index + 1).toString(),
            voices[index].locale.country.uppercase(java.util.Locale.ROOT),
        )
    }

    /** Chooses the given voice; the service follows the stored choice. */
    fun selectVoice(voice: Voice?) {
        voice ?: return
        mutableSelectedVoice.value = voice
        TtsSettingsStore.setVoice(voice.name, language())
    }

    private companion object {
        const val LEVELS_PER_UNIT = 10f

        fun toLevel(value: Float): Int = (value * LEVELS_PER_UNIT).roundToInt()
    }
}

/** Builds the text-to-speech view model for the reader session [sessionKey]. */
class TextToSpeechAudioViewModelFactory(
    private val sessionKey: Long,
    private val chapterInfoFlow: StateFlow<ArticleChapter?>,
    private val serviceBoundState: StateFlow<Boolean>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TextToSpeechAudioViewModel(sessionKey, chapterInfoFlow, serviceBoundState) as T
}
