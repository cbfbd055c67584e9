package app.billing2

import com.android.billingclient.api.Purchase
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

/** List item for a single purchase. */
class PurchaseItem(
  val label: String? = null,
  private val purchase: Purchase,
) : ListItem2 {
  override fun setSelected(selected: Boolean) {
    ItemBindingUtils.bindSelected(this, selected)
  }

  override val layoutId: Int get() = R.layout.recyclerview_item_purchase

  /**
   * Identity rests on the purchase token alone, so two items for the same purchase match even with
   * different labels.
   */
  override fun areItemsTheSame(item: ListItem2) = item is PurchaseItem &&
      item.purchase.purchaseToken == purchase.purchaseToken

  /**
   * Content equality checks only the label; a changed purchase with the same label counts as
   * unchanged.
   */
  override fun areContentsSame(item: ListItem2) = item is PurchaseItem &&
      item.label == label
}
