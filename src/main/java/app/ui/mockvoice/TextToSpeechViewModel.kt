/*
 * Holds the state of a voice entry editor. Text, voice side, minutes and seconds live as LiveData
 * seeded from a SavedStateHandle, and persistState copies them back. One-shot UI requests for
 * clearing text, saving and anchoring a view go out as ConsumableEvent values. isValid decides
 * whether the current input can be saved, and saveEnabled carries the enabled flag the caller
 * sets.
 */
package app.ui.mockvoice

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.utils.ConsumableEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.button.SwitchIconButton.State

class TextToSpeechViewModel(state: SavedStateHandle) : ViewModel() {
    companion object {
        private const val EDIT_TEXT_TO_SPEECH_KEY = "editTextToSpeechKey"
        private const val CURRENT_STATE_SWITCH_KEY = "currentStateSwitchKey"
        private const val CURRENT_MIN_KEY = "currentMinKey"
        private const val CURRENT_SEC_KEY = "currentSecKey"
    }

    private val savedState = state

    /**
     * Defaults are empty text, the LEFT side and 0:01, so a fresh RIGHT entry already passes
     * isValid.
     */
    val text = MutableLiveData<String>(state.get<String>(EDIT_TEXT_TO_SPEECH_KEY) ?: "")
    val switchState =
        MutableLiveData<State>(state.get<State>(CURRENT_STATE_SWITCH_KEY) ?: State.LEFT)
    val minutes = MutableLiveData<Int>(state.get<Int>(CURRENT_MIN_KEY) ?: 0)
    val seconds = MutableLiveData<Int>(state.get<Int>(CURRENT_SEC_KEY) ?: 1)
    val loading = MutableLiveData<Boolean>(false)

    
    private val saveEnabled = MutableLiveData<Boolean>(true)
    /**
     * Exposed read-only; only setSaveEnabled changes it.
     */
    val saveEnabledLive: LiveData<Boolean> = saveEnabled

    private val clearTextEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val clearTextEventLive: LiveData<ConsumableEvent<Unit>> = clearTextEvent

    private val saveEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val saveEventLive: LiveData<ConsumableEvent<Unit>> = saveEvent

    private val anchorEvent = MutableLiveData<ConsumableEvent<View>>()
    val anchorEventLive: LiveData<ConsumableEvent<View>> = anchorEvent

    fun emitClearText() {
        // setValue, as in the other emitters here, must run on the main thread.
        clearTextEvent.setValue(ConsumableEvent(Unit))
    }

    fun emitSave() {
        saveEvent.setValue(ConsumableEvent(Unit))
    }

    fun getSwitchLabel(state: State): String = when (state) {
        State.LEFT -> UiHelper.getString(R.string.keyword_my_voice)
        State.RIGHT -> UiHelper.getString(R.string.keyword_co_voice)
    }

    /**
     * LEFT checks only the text, which must be non-blank and at most 150 characters, so 151
     * characters fail. RIGHT checks only the time: 0:00 fails and 0:01 passes.
     */
    fun isValid(state: State, voiceText: String, minutes: Int, seconds: Int): Boolean {
        return when (state) {
            State.LEFT -> !voiceText.isBlank() && voiceText.length <= 150
            State.RIGHT -> !(minutes == 0 && seconds == 0)
        }
    }
    fun hasText(t: String?): Boolean = !t.isNullOrBlank()

    fun setSaveEnabled(value: Boolean) {
        saveEnabled.setValue(value)
    }

    /**
     * The LiveData fields aren't tied to savedState, so edits reach it only through this call.
     */
    fun persistState() {
        // Persist current values to saved state
        savedState.set(EDIT_TEXT_TO_SPEECH_KEY, text.getValue())
        savedState.set(CURRENT_STATE_SWITCH_KEY, switchState.getValue())
        savedState.set(CURRENT_MIN_KEY, minutes.getValue())
        savedState.set(CURRENT_SEC_KEY, seconds.getValue())
    }

    fun emitAnchor(anchor: View) {
        anchorEvent.setValue(ConsumableEvent(anchor))
    }
}
