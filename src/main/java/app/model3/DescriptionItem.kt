/*
 * List row carrying an optional description; any two DescriptionItems are the same row, and their
 * contents match only when the descriptions are equal.
 */
package app.model3

import com.dorvoza.readawrite.R

class DescriptionItem(
    val description: String? = ""
) : ListItem2 {
    override val layoutRes: Int get() = R.layout.empty_view_layout
    override fun areItemsTheSame(item: ListItem2) = item is DescriptionItem
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is DescriptionItem && item.description == description
    }
}
