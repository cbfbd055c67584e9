/*
 * Add-button list row; any two instances match as the same item and as equal contents.
 */
package app.createlist.thumbnail

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class AddButtonItem : ListItem2 {
    override val layoutRes get() = R.layout.item_add_button
    override fun areItemsTheSame(item: ListItem2) = item is AddButtonItem
    override fun areContentsSame(item: ListItem2) = item is AddButtonItem
}
