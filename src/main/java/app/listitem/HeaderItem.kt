/*
 * List row showing one header text; all headers count as the same item, so a changed text updates
 * that row in place.
 */
package app.listitem

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class HeaderItem(val headerText: String) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.list_header_text_view

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is HeaderItem
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is HeaderItem && other.headerText == headerText
    }
}
