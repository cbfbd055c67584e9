/*
 * Holds the state of a selector bottom sheet: the list of items is read from the saved state, and
 * the user's pick and dismiss requests are posted as events through private mutable LiveData that
 * is exposed read-only.
 */
package app.selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.ui.view.selectorlistbottomsheet.SelectorChoice
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

class SelectorBottomSheetViewModel(private val state: SavedStateHandle) : ViewModel() {

    companion object {}

    /** Current selector items */
    val selectorItems: LiveData<List<SelectorChoice>> = state.getLiveData<List<SelectorChoice>>("selectorItemsStateKey")
    /** User selection */
    private val selectedChoice = MutableLiveData<ConsumableEvent<SelectorChoice?>>()
    val selectedChoiceEvents: LiveData<ConsumableEvent<SelectorChoice?>> = selectedChoice

    private val dismissEvents = MutableLiveData<ConsumableEvent<Unit>>()
    val dismissEventsLive: LiveData<ConsumableEvent<Unit>> = dismissEvents

    // Default item in its normal state
    val defaultSelection = TapToRetryItem(false, null, TapToRetryType.NORMAL_ITEM)

    fun selectChoice(item: SelectorItem) {
        // postValue hands the value to the main thread, so this may be called from any thread; if
        // two choices are posted before delivery, only the last is seen. The choice can be null,
        // since SelectorItem allows it.
        selectedChoice.postValue(ConsumableEvent(item.choice))
    }

    fun dismiss() {
        dismissEvents.postValue(ConsumableEvent(Unit))
    }

}
