/*
 * A stateless divider row with a fixed layout. Any DividerItem matches another, and its contents
 * always count as equal.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class DividerItem : ListItem2 {
    override val layoutRes: Int
        get() = R.layout.my_novel_list_divider

    override fun areItemsTheSame(item: ListItem2) : Boolean  = item is DividerItem

    override fun areContentsSame(item: ListItem2) : Boolean  = true

}
