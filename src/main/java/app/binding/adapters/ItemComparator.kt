/*
 * DiffUtil item callback for ListItem2 that hands both the identity check and the content check to
 * the items themselves, so each item type defines its own equality.
 */
package app.binding.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model3.ListItem2

object ItemComparator : DiffUtil.ItemCallback<ListItem2>() {

    override fun areContentsTheSame(
        oldItem: ListItem2,
        newItem: ListItem2
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    override fun areItemsTheSame(
        oldItem: ListItem2,
        newItem: ListItem2
    ): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }
}
