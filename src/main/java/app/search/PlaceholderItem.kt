/*
 * Defines a data-less list row using the search result header layout. Any two placeholders count
 * as the same item with the same contents.
 */
package app.search

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class PlaceholderItem : ListItem2 {

    override val layoutId: Int
        get() = R.layout.recyclerview_item_result_search_header

    override fun areItemsTheSame(other: ListItem2): Boolean = other is PlaceholderItem

    override fun areContentsSame(other: ListItem2): Boolean = other is PlaceholderItem
}
