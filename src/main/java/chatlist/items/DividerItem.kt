/*
 * A list item drawn with the divider layout; any two DividerItems count as the same item with
 * equal contents.
 */
package chatlist.items

import com.dorvoza.readawrite.R
import app.model3.ListItem

class DividerItem : ListItem {
    override fun areContentsSame(item: ListItem): Boolean = item is DividerItem

    override fun areItemsTheSame(item: ListItem): Boolean = item is DividerItem

    override val layoutId: Int get() = R.layout.chatlist_divider_item
}
