/*
 * Holds the display fields of a regular donate item row.
 */
package app.donate4

import app.model3.ItemBindingUtils
import app.model3.ListItem2

internal class DonateItemRow(
    override val itemId: Int,
    val name: String,
    val description: String?,
    val price: String,
    val special: Boolean,
    val isPackage: Boolean
) : DonateListItem {
    override val layoutId: Int
        get() = 2131559235

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    /**
     * Checks itemId, description, name and the special and package flags of another DonateItemRow;
     * a row of any other type never matches.
     */
    override fun areContentsSame(listItem2: ListItem2): Boolean {
        if (listItem2 !is DonateItemRow) return false
        return listItem2.itemId == itemId &&
                listItem2.description == description &&
                listItem2.name == name &&
                listItem2.special == special &&
                listItem2.isPackage == isPackage
    }

    /**
     * Identity rests on itemId alone.
     */
    override fun areItemsTheSame(listItem2: ListItem2): Boolean {
        return listItem2 is DonateItemRow && listItem2.itemId == itemId
    }
}
