/*
 * Models one group row of a donate grid, or a summary row built by create. The rows' summed counts
 * drive the image choice and the identity check. Summary mode blanks the amount and image, uses a
 * fixed string for the name, and rests on the hint icon. updateIcon switches the observable icon
 * between the solid active icon and the mode's resting icon.
 */
package app.state

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableInt

import app.binding.adapters.ResourceUtils
import app.article.list2.LayoutDimens
import app.model3.ListItem
import app.utils.TextUtil
import app.utils.UiHelper

import com.dorvoza.readawrite.R

class DonateGroupItem(
    private val name: String?,
    val quantity: Int,
    private var amount: Double,
    val donateItems: List<DonateItemRow>,
    private val summary: Boolean
) : BaseObservable(), ListItem {

    var scale = 1f
        private set
    /**
     * This matches what updateIcon(false) sets, so the icon starts in its inactive form.
     */
    val iconRes = ObservableInt(ResourceUtils.resolveAttribute(if (summary) R.attr.icon_hint else R.attr.icon_outline))
    private var label: String = ""

    companion object {
        /**
         * Builds a summary group with no name, no rows and a zero amount, using totalCount as its
         * quantity.
         */
        fun create(totalCount: Int) = DonateGroupItem(
            name = null,
            quantity = totalCount,
            amount = 0.0,
            donateItems = emptyList(),
            summary = true)
    }

    override val layoutId get() = R.layout.item_grid_donate_summary_ver2

    /**
     * Identity ignores amount and image, so a change in either counts as a content change to the
     * same item.
     */
    override fun areItemsTheSame(item: ListItem) = item is DonateGroupItem
            && item.name == name
            && item.quantity == quantity
            && item.totalCount() == totalCount()

    override fun areContentsSame(item: ListItem) = item is DonateGroupItem
            && item.imageUrl() == imageUrl()
            && item.name == name
            && item.quantity == quantity
            && item.amount == amount

    fun updateIcon(active: Boolean) {
        if (active) {
            this.iconRes.set(ResourceUtils.resolveAttribute(R.attr.icon_solid))
        } else {
            if (summary) {
                this.iconRes.set(ResourceUtils.resolveAttribute(R.attr.icon_hint))
            } else {
                this.iconRes.set(ResourceUtils.resolveAttribute(R.attr.icon_outline))
            }
        }
    }

    fun getAmountText(): String = if (summary) "" else TextUtil.getCommaNumberFormat(amount)

    fun isSummary() = summary

    /**
     * This sums the row positions rather than counting the rows, so a single row with position 2
     * gives 2 and returns true.
     */
    fun hasMultipleItems(): Boolean = !summary && totalCount() > 1

    fun getName(): String = if (summary) UiHelper.getString(R.string.settings_donate) else name ?: ""

    // Adds up the count carried by each row.
    private fun totalCount(): Int {
        return donateItems.sumBy { it.position }
    }

    fun imageUrl(): String {
        if (donateItems.isEmpty()) {
            return ""
        }
        if (summary) {
            return ""
        }
        val donateItem = donateItems[0].donatedItem
        // Rows with positions 1 and 2 sum to 3 and pick imageUrl, while a single row at 1 picks
        // shadowImageUrl. A null URL becomes an empty string.
        return if (totalCount() > 1) {
            donateItem.imageUrl ?: ""
        } else {
            donateItem.shadowImageUrl ?: ""
        }
    }

    fun getQuantityText(): String {
        return quantity.toString()
    }
}
