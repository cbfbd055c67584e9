/*
 * A single filter row for a ListItem2 list that inflates the filter row layout and holds a
 * ListFilter flow.
 */
package app.mylist

import kotlinx.coroutines.flow.StateFlow
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class ListFilterItem(private val currentFilter: StateFlow<ListFilter>) : ListItem2 {
    override val layoutId: Int get() = R.layout.my_list_filter_recyclerview_item

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ListFilterItem
    }

    /**
     * Any two ListFilterItem instances match as both the same item and the same contents, whatever
     * flow each holds.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ListFilterItem
    }
}
