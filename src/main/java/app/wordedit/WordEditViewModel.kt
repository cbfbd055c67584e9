/*
 * Holds the chosen edit kind and turns it into one-shot events for the dialog. The hint text
 * follows the selection. emitCount sends the kind's code and then a dismiss request, so setType
 * must be called before emitCount or nothing is sent.
 */
package app.wordedit

import com.dorvoza.readawrite.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.utils.ConsumableEvent
import app.utils.UiHelper

class WordEditViewModel: ViewModel() {
    /**
     * Null means no kind has been chosen yet.
     */
    private val _type: MutableLiveData<EditType?> = MutableLiveData(null)
    val type: LiveData<EditType?> = _type

    /**
     * For example, null gives the choose hint, while any kind, such as OTHER, gives the approve
     * string.
     */
    val hint: LiveData<String> = type.map { value ->
        UiHelper.getString(
                when(value) {
                    null -> R.string.data_edit_choose_hint
                    else -> R.string.data_edit_choose_approve
                }
        )
    }

    private val _resultEvent = MutableLiveData<ConsumableEvent<Int>>()
    val countEvent: LiveData<ConsumableEvent<Int>> = _resultEvent

    private val _dismissEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val dismissEvent: LiveData<ConsumableEvent<Unit>> = _dismissEvent

    fun requestDismiss() {
        _dismissEvent.value = ConsumableEvent(Unit)
    }

    fun setType(type: EditType) {
        _type.value = type
    }

    fun emitCount() {
        // With no kind chosen, this returns without emitting or dismissing; with UPDATE_CONTENT it
        // emits 2.
        val code = type.value?.code ?: return
        _resultEvent.value = ConsumableEvent(code)
        // setValue dispatches at once, so the listener gets the code before the dismiss event
        // closes the dialog.
        requestDismiss()
    }
}
