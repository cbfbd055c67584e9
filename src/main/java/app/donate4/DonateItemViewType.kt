/*
 * List entry for the custom-price donate row, shown with its own layout and a formatted zero as
 * text. Any two instances compare equal in both checks, so the list treats the row as one stable
 * item.
 */
package app.donate4

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.CountFormatter

class DonateItemViewType(override val itemId: Int) : DonateListItem {
    private val text: String = CountFormatter.format(0)

    override val layoutId: Int = R.layout.recyclerview_item_donate_custom_price

    override fun setSelected(checked: Boolean) = ItemBindingUtils.bindSelected(this, checked)

    fun getText(): String = text

    override fun areContentsSame(item: ListItem2): Boolean  {
        return item is DonateItemViewType
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is DonateItemViewType
    }
}
