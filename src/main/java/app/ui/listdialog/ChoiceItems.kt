/*
 * Maps each Choice, in order, to a ChoiceItem. Every item gets the same two LiveData objects, so
 * selection is read from one place and reported to one place.
 */
package app.ui.listdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment

fun List<ListDialogFragment.Choice>.toChoiceItems(
    currentItemSelected: LiveData<ListDialogFragment.Choice>,
    _selectedItemEvent: MutableLiveData<ConsumableEvent<ListDialogFragment.Choice>>
) = map {

    ChoiceItem(it, currentItemSelected, _selectedItemEvent)
}
