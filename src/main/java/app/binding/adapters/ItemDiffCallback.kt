/*
 * Diff callback over ListItem2 lists, used by ItemRecyclerAdapter.setItems, that hands the
 * identity and content checks to the items themselves.
 */
package app.binding.adapters

import app.model3.ListItem
import app.model3.ListItem2

class ItemDiffCallback(oldItems: List<ListItem2>, newItems: List<ListItem2>) :
    DiffCallback(oldItems, newItems) {

    override fun areContentsSame(oldItem: ListItem?, newItem: ListItem?): Boolean {
        // A null or non-ListItem2 on either side counts as a different item with changed contents,
        // so DiffUtil treats it as removed and inserted.
        return when {
            oldItem is ListItem2 && newItem is ListItem2 -> {
                oldItem.areContentsSame(newItem)
            }
            else -> {
                false
            }
        }
    }

    override fun areItemsTheSame(oldItem: ListItem?, newItem: ListItem?): Boolean {
        return when {
            oldItem is ListItem2 && newItem is ListItem2 -> {
                oldItem.areItemsTheSame(newItem)
            }
            else -> {
                false
            }
        }
    }
}
