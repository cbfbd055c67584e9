/*
 * Loading row that counts as equal to any other LoadingItem in both identity and content checks,
 * so two loading rows diff as one unchanged item.
 */
package app.mylist3

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class LoadingItem : ListItem2 {

    override fun setSelected(selected: Boolean) = ItemBindingUtils.bindSelected(this, selected)

    override fun areItemsTheSame(item: ListItem2) = item is LoadingItem

    override fun areContentsSame(item: ListItem2) = item is LoadingItem

    override val layoutRes: Int get() = R.layout.my_reading_my_shelf_create_my_list
}
