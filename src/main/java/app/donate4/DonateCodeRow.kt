/*
 * List row for a code-type donate item, shown with the code layout; any two such rows count as the
 * same item with the same contents, whatever their itemId.
 */
package app.donate4

import app.model3.ItemBindingUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class DonateCodeRow(
    override val itemId: Int
) : DonateListItem {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_donate_via_code

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    override fun areContentsSame(listItem2: ListItem2): Boolean {
        return listItem2 is DonateCodeRow
    }

    override fun areItemsTheSame(listItem2: ListItem2): Boolean {
        return listItem2 is DonateCodeRow
    }
}
