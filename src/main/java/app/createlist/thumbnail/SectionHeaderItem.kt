/*
 * Section header list row; any two instances match as the same item and as equal contents.
 */
package app.createlist.thumbnail

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class SectionHeaderItem : ListItem2 {
    override val layoutRes get() = R.layout.item_section_header
    override fun areItemsTheSame(item: ListItem2) = item is SectionHeaderItem
    override fun areContentsSame(item: ListItem2) = item is SectionHeaderItem
}
