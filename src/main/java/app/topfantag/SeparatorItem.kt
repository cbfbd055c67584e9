/*
 * List item that shows a fixed empty layout; any two separators count as equal in both identity
 * and content.
 */
package app.topfantag

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class SeparatorItem : ListItem2 {
    override val layoutRes: Int get() = R.layout.recyclerview_item_manage_pin_empty_item

    override fun areItemsTheSame(item: ListItem2): Boolean = item is SeparatorItem

    override fun areContentsSame(item: ListItem2): Boolean = item is SeparatorItem
}
