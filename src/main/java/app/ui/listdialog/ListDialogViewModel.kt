/*
 * Holds the state of a choice list dialog. The selected choice lives in SavedStateHandle, so it
 * survives process recreation. The item list is built once, at construction, from the choices
 * stored under ITEM_CHOICES. Rows post to selectedItemEventMutable, which is exposed read-only as
 * selectedItemEvent.
 */
package app.ui.listdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment
import app.model3.ListItem2

@Suppress("SameParameterValue")
class ListDialogViewModel(state: SavedStateHandle) : ViewModel() {

    private val savedStateHandle = state

    private val selectedItemSaved =
        savedStateHandle.getLiveData<ListDialogFragment.Choice>(CURRENT_ITEM_SELECTED)
    val selectedItem: LiveData<ListDialogFragment.Choice> = selectedItemSaved

    private val refreshEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val refresh: LiveData<ConsumableEvent<Unit>> = refreshEvent

    private val selectedItemEventMutable =
        MutableLiveData<ConsumableEvent<ListDialogFragment.Choice>>()
    val selectedItemEvent: LiveData<ConsumableEvent<ListDialogFragment.Choice>> =
        selectedItemEventMutable

    /**
     * The list is null, not empty, when no choices were stored. Every row shares selectedItem and
     * the event sink.
     */
    private val items =
        MutableLiveData<List<ListItem2>?>(state.get<List<ListDialogFragment.Choice>?>(ITEM_CHOICES)
            ?.toChoiceItems(selectedItem, selectedItemEventMutable)
        )

    val itemsRead: LiveData<List<ListItem2>?> = items

    /**
     * Each call posts a fresh ConsumableEvent, so repeated requests are each delivered.
     */
    fun requestRefresh() {
        refreshEvent.value = ConsumableEvent(Unit)
    }

    companion object {
        private const val CURRENT_ITEM_SELECTED = "currentItemSelectedKey"
        private const val ITEM_CHOICES = "itemChoiceKey"
    }
}
