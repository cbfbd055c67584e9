/*
 * A single header row for the order-history list. Any two instances count as the same item with
 * the same content. showPurchasedOnly starts true, so the list opens filtered to purchased orders.
 */
package app.orderhistory

import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class FilterToggleItem : ListItem2 {
    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override val layoutId: Int get() = R.layout.order_history_header_recyclerview_item

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is FilterToggleItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is FilterToggleItem
    }

    val showPurchasedOnly = ObservableBoolean(true)
}
