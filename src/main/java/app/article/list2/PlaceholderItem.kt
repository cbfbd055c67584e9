/*
 * An empty placeholder row. Any two instances are treated as the same item with equal contents, so
 * the diff never rebinds it.
 */
package app.article.list2

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

/**
 * Represents a placeholder item.
 */
class PlaceholderItem : ListItem2 {

    override val layoutRes: Int get() = R.layout.icon_tag_item

    override fun areItemsTheSame(item: ListItem2): Boolean = item is PlaceholderItem

    override fun areContentsSame(item: ListItem2): Boolean = item is PlaceholderItem

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
