/*
 * Represents a sort-by-date control: the chosen DateRangeItem, the candidate ranges and an
 * observable label. Callers fill the candidates with setSortTypes, assign currentSortType, then
 * call updateSelection. That call flags the match by display name and copies the name into the
 * label.
 */
package app.articlelist2

import androidx.databinding.ObservableField
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class SortTypeListItem(var currentSortType: DateRangeItem) : ListItem2 {

    override val layoutId: Int = R.layout.dialog_sort_by_date_adapter_item

    /**
     * Set once from the initial choice; after that only updateSelection changes it.
     */
    val sortTypeName = ObservableField(currentSortType.displayName)

    val items = mutableListOf<ListItem2>()

    /**
     * Replaces rather than appends, so calling it twice leaves only the second list.
     */
    fun setSortTypes(sortByDate: List<DateRangeItem>) {
        items.clear()
        items += sortByDate
    }

    /**
     * Any two instances are the same item; content differs only when the chosen range's display
     * name differs.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean =
        other is SortTypeListItem

    override fun areContentsSame(other: ListItem2): Boolean =
        other is SortTypeListItem && this.currentSortType.displayName == other.currentSortType.displayName

    /**
     * Matching is by display name, so duplicate names all become selected. If nothing matches,
     * every flag is cleared and the label keeps its previous text. Entries that are not
     * DateRangeItem are skipped.
     */
    fun updateSelection() {
        items.forEach { item ->
            when (item) {
                is DateRangeItem -> {
                    if (item.displayName == currentSortType.displayName) {
                        item.selected.set(true)
                        sortTypeName.set(item.displayName)
                    } else {
                        item.selected.set(false)
                    }
                }
            }
        }
    }
}
