package app.reader.chapter

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

/**
 * A single fixed row, so any two placeholders are both the same item and the same contents.
 */
class PlaceholderItem : ListItem2 {
    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun areContentsSame(item: ListItem2) = item is PlaceholderItem

    override val layoutId get() = R.layout.guideline_item

    override fun areItemsTheSame(item: ListItem2) = item is PlaceholderItem
}
