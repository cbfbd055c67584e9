/*
 * List row for the billing recycler, inflated from recyclerview_item_billing, whose identity and
 * title both come from an optional SkuDetails.
 */
package app.billing2

import app.model3.ListItem2
import com.android.billingclient.api.SkuDetails
import com.dorvoza.readawrite.R

class HeaderButtonView : ListItem2 {
    private var skuDetails: SkuDetails? = null
    var productId: String? = null
        private set

    /**
     * Null while no SkuDetails is held.
     */
    val title: String? get() = skuDetails?.title

    override val layoutRes: Int get() = R.layout.recyclerview_item_billing

    /**
     * Identity is skuDetails.sku. Both items must have skuDetails set, or the !! throws.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return when(item) {
            is HeaderButtonView -> item.skuDetails!!.sku == skuDetails!!.sku
            else -> false
        }
    }

    /**
     * Returns true for every item, so a content comparison never reports a difference.
     */
    override fun areContentsSame(item: ListItem2): Boolean = true
}
