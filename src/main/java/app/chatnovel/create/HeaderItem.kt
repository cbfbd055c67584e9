/*
 * A list row that shows a fixed synopsis layout. Two header rows count as the same item only when
 * their titles match, and their contents count as the same whenever both rows are headers.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class HeaderItem : ListItem2 {
    private var title: String? = null

    fun getTitle(): String? {
        return title
    }

    override val layoutId: Int get() {
        return R.layout.manage_article_synopsis
    }

    /**
     * Both the type and the title must match, so a row of another type is never taken for a
     * header.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean { // your identification check
        return item is HeaderItem && item.title == title
    }

    override fun areContentsSame(item: ListItem2): Boolean { // your equalness check
        return item is HeaderItem
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
