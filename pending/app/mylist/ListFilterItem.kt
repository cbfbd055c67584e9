package app.mylist

import app.core.observable.ObservableValue
import com.dorvoza.readawrite.R
import app.model3.ListItem2

/**
 * Only one filter row exists in a list.
 */
class ListFilterItem(private val currentFilter: ObservableValue<ListFilter>) : ListItem2 {
    override val layoutId: Int get() = R.layout.list_filter_item_view

    /**
     * Any two filter items count as the same row, so diffing never replaces or redraws it.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ListFilterItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ListFilterItem
    }
}
