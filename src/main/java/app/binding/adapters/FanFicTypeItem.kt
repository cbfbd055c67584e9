/*
 * Represents one selectable fan fiction type as a list entry with observable title, selection and
 * enabled flags, so that a diffing adapter can tell entries apart by type and redraw a row only
 * when one of those values changes.
 */
package app.binding.adapters

import com.dorvoza.readawrite.R

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.campaign.CategoryItem
import app.utils.UiHelper
import app.model3.ListItem2

class FanFicTypeItem(
  val type: CategoryItem,
  title: String? = null,
  selected: Boolean = true,
  val itemSize: ItemSize = ItemSize.SMALL_ITEM
) : ListItem2 {

  /**
   * Without a given title, the general fan fiction type string is used.
   */
  val titleField = ObservableField(
    title ?: UiHelper.getString(R.string.home_article_fanfic_type_general)
  )
  val selectedState = ObservableBoolean(selected)
  val enabledState = ObservableBoolean(true)

  override val layoutRes get() = R.layout.recyclerview_item_home_loading_and_retry_item

  /**
   * Identity rests on type alone, so a changed title or flag keeps the same row.
   */
  override fun areItemsTheSame(item: ListItem2) =
    when (item) {
      is FanFicTypeItem -> item.type == this.type
      else -> false
    }

  override fun areContentsSame(item: ListItem2) =
    when (item) {
      is FanFicTypeItem -> (
        item.titleField.get() == this.titleField.get() &&
          item.selectedState.get() == this.selectedState.get() &&
          item.enabledState.get() == this.enabledState.get()
        )
      else -> false
    }
}
