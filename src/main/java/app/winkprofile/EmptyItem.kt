/*
 * List row for the empty layout; any two EmptyItems diff as the same item and content.
 */
package app.winkprofile

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class EmptyItem : ListItem2 {
    override val layoutId get() = R.layout.empty_list_item

    override fun areItemsTheSame(item: ListItem2) = item is EmptyItem

    override fun areContentsSame(item: ListItem2) = true
}
