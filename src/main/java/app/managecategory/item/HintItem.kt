package app.managecategory.item

import app.model3.ListItem2
import com.dorvoza.readawrite.R

/**
 * A single hint row: both diff checks return true for any HintItem, so a change in hintText is not
 * seen as a content change.
 */
class HintItem(val hintText: String) : ListItem2 {
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is HintItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is HintItem
    }

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_hint_category_setting
    }

}
