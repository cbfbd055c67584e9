/*
 * Divider row; rows with the same itemId are the same row, and any two LayoutItems have matching
 * contents.
 */
package app.model3

import com.dorvoza.readawrite.R

class LayoutItem(private val itemId: Int) : ListItem2 {
    override val layoutRes: Int get() = R.layout.recyclerview_item_divider
    override fun areItemsTheSame(item: ListItem2) = item is LayoutItem && item.itemId == itemId
    override fun areContentsSame(item: ListItem2) = item is LayoutItem

}
