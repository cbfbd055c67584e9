/*
 * A row with the retry layout; any two FooterItems match in identity and content, so diffs never
 * redraw it.
 */
package app.myreading

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class FooterItem : ListItem2 {
    override val layoutRes: Int get() = R.layout.retry_recycler_item

    override fun areItemsTheSame(item: ListItem2): Boolean = item is FooterItem

    override fun areContentsSame(item: ListItem2): Boolean = item is FooterItem
}
