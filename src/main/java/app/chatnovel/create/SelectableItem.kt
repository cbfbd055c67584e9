/*
 * Represents a list header row holding an integer value and a selection flag, both observable so
 * the bound layout updates in place.
 */
package app.chatnovel.create

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class SelectableItem(actualValue: Int, isSelected: Boolean) : ListItem2 {
    private val selected = ObservableBoolean(isSelected)
    private val value = ObservableInt(actualValue)

    fun getSelected(): ObservableBoolean = selected

    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is SelectableItem) {
            item.getValue().get() == getValue().get() && item.getSelected().get() == getSelected().get()
        } else {
            false
        }
    }

    fun getValue(): ObservableInt = value

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_create_chat_novel_summary_manage_chapters_header
    }

    /**
     * Any two SelectableItems count as the same row, so a list differ decides whether to rebind
     * only from the value and selection compared in areContentsSame.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is SelectableItem
}
