/*
 * A list row that shows a fixed layout. Two footer rows count as the same item only when their
 * titles match, and their contents count as the same whenever both rows are footers.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class FooterItem : ListItem2 {
    private var title: String? = null

    fun getTitle(): String? {
        return title
    }

    override val layoutId: Int get() {
        return R.layout.manage_article_writer_name
    }

    /**
     * Both the type and the title must match, so a row of another type is never taken for a
     * footer.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean { // your identification check
        return item is FooterItem && item.title == title
    }

    override fun areContentsSame(item: ListItem2): Boolean { // your equalness check
        return item is FooterItem
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
