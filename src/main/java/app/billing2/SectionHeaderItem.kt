package app.billing2

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class SectionHeaderItem(
  val title: String? = null,
) : ListItem2 {
  override fun setSelected(selected: Boolean) {
    ItemBindingUtils.bindSelected(this, selected)
  }

  override val layoutId: Int get() = R.layout.recyclerview_item_purchase_history

  override fun areItemsTheSame(item: ListItem2): Boolean {
    // Another SectionHeaderItem is the same item when its title matches; any other item type
    // yields false.
    if (item is SectionHeaderItem) {
      return title == item.title
    }
    return false
  }

  override fun areContentsSame(item: ListItem2): Boolean {
    if (item is SectionHeaderItem) {
      return title == item.title
    }
    return false
  }
}
