/*
 * Data-free list row drawn from the save-button layout; any two instances match as both item and
 * contents, and selection changes are passed to ItemBindingUtils.
 */
package app.mylist2

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class PlaceholderItem : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_create_my_list_save_button

    override fun areItemsTheSame(item: ListItem2): Boolean = item is PlaceholderItem

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is PlaceholderItem
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
