/*
 * A list item drawn with the spacer layout; any two SpacerItems count as the same item with equal
 * contents.
 */
package chatlist.items

import com.dorvoza.readawrite.R
import app.model3.ListItem

class SpacerItem : ListItem {
    override fun areContentsSame(item: ListItem): Boolean = item is SpacerItem

    override fun areItemsTheSame(item: ListItem): Boolean = item is SpacerItem

    override val layoutId: Int get() = R.layout.chatlist_spacer_item
}
