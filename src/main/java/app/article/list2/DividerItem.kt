/*
 * Static divider row; any two dividers count as the same item with equal contents, so a list diff
 * sees no change between them.
 */
package app.article.list2

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class DividerItem : ListItem2 {

    override val layoutRes: Int = R.layout.recyclerview_item_show_all_chapter

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is DividerItem
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is DividerItem
    }
}
