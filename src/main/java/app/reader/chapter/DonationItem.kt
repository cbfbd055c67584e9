/*
 * A donation row with a display amount and the checks a list diff uses. Identity covers every
 * field except quantity, and content compares only quantity, so a changed count on the same
 * donation updates that row in place.
 */
package app.reader.chapter

import com.dorvoza.readawrite.R
import app.utils.TextUtil
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class DonationItem(
    val donatorId: String?,
    val donatorName: String,
    val donateItemThumbnailPath: String,
    val donateItemName: String,
    private val amount: Float,
    private val quantity: Int
) : ListItem2 {
    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * The amount is truncated to a whole number before TextUtil formats it. A quantity above one
     * appends x and the count: 12.9 with quantity 3 gives the formatted 12 followed by x3.
     */
    val displayAmount
        get() = TextUtil.getCommaNumberFormat(amount.toInt().toDouble()) + when (quantity > 1) {
            true -> "x$quantity"
            else -> ""
        }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is DonationItem && (item.quantity == quantity)
    }

    override val layoutId get() = R.layout.card_item_3

    override fun areItemsTheSame(item: ListItem2): Boolean {
        if (item is DonationItem
            && item.donatorName == donatorName
            && item.donatorId == donatorId
            && item.donateItemThumbnailPath == donateItemThumbnailPath
            && item.donateItemName == donateItemName
            && item.amount == amount
        ) return true
        return false
    }
}
