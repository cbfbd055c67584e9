/*
 * List item that renders the header layout and treats any two placeholders as the same item with
 * the same contents.
 */
package managecategory

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class PlaceholderItem : ListItem2 {
    override val layoutId get() = R.layout.recyclerview_item_manage_category_header

    override fun areItemsTheSame(item: ListItem2) = item is PlaceholderItem

    override fun areContentsSame(item: ListItem2) = item is PlaceholderItem
}
