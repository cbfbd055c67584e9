/*
 * Footer spacer row; any two footers count as the same item, and contents compare equal whatever
 * the other item is.
 */
package app.article.list2

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class FooterItem : ListItem2 {

    override val layoutRes: Int = R.layout.view_item_light_20px

    override fun areContentsSame(item: ListItem2): Boolean {
        return true
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is FooterItem
    }
}
