/*
 * Wraps one ListDialogFragment.Choice as a ListItem2 row that takes its layout from the choice.
 * Every row built for one dialog shares the same selection LiveData and event sink, so selectItem
 * in any row posts a new ConsumableEvent into that one sink.
 */
package app.ui.listdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.adapters.ResourceUtils
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment
import app.model3.ListItem2

@Suppress("unused")
open class ChoiceItem(
    val choice: ListDialogFragment.Choice,
    val currentItemSelected: LiveData<ListDialogFragment.Choice>,
    private val _selectedItemEvent: MutableLiveData<ConsumableEvent<ListDialogFragment.Choice>>
) : ListItem2 {

    /**
     * Any two ChoiceItems compare equal in content; they share identity only when they hold the
     * same choice.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChoiceItem
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ChoiceItem && item.choice == choice
    }

    /**
     * Returns what ResourceUtils.resolveAttr gives for slider_color when selected, and for
     * bottom_sheet_choice_list otherwise.
     */
    fun getLabelResource(selected: Boolean): Int {

        return if (selected) {
            ResourceUtils.resolveAttr(com.dorvoza.readawrite.R.attr.slider_color)
        } else {
            ResourceUtils.resolveAttr(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
        }
    }

    override val layoutId: Int get() {
        return choice.layoutId
    }

    fun selectItem() {
        _selectedItemEvent.value = ConsumableEvent(choice)
    }
}
