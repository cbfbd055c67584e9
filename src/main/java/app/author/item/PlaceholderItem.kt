/*
 * A list entry using the pager page layout. Both comparisons always return false, so a list differ
 * treats every placeholder as a new, changed item on each update.
 */
package app.author.item

import app.binding.adapters.ItemRecyclerAdapter
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class PlaceholderItem : ListItem2 {

    var item: ItemRecyclerAdapter? = null
        private set

    override val layoutId: Int
        get() = R.layout.viewpager_item_recyclerview

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return false
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return false
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
