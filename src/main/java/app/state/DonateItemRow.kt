/*
 * Wraps a donated item and a position count as one list row. Identity follows the donated item,
 * and content follows the position.
 */
package app.state

import app.model3.ListItem

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.DonateItem

class DonateItemRow(val position: Int, val donatedItem: DonateItem) : ListItem {

    override val layoutId get() = R.layout.item_list_donated_item_ver3

    override fun areItemsTheSame(item: ListItem) = item is DonateItemRow && item.donatedItem == donatedItem

    override fun areContentsSame(item: ListItem) = item is DonateItemRow && item.position == position
}
