/*
 * Wraps one sheet entry type and its list position into a row that a binding layout can read. Most
 * getters read fields only from the Choice variant and fall back to empty, null or default values
 * for every other variant. layoutRes picks the row layout from the variant. The two ListItem2
 * comparisons let list diffing match rows by position and rebind them when the type changes. A tap
 * goes through emitClick, which posts the row's type into the shared click LiveData when one was
 * given.
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import app.binding.adapters.ResourceUtils
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.LayoutRes
import androidx.lifecycle.MutableLiveData
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.utils.ConsumableEvent
import app.utils.UiHelper

/**
 * position serves only identity in areItemsTheSame, so two rows at the same index count as the
 * same item even when their types differ.
 */
open class ListBottomSheetItem(private val position: Int, val type: ListBottomSheetItemType, private val clickEvent: MutableLiveData<ConsumableEvent<ListBottomSheetItemType>>?) : ListItem2 {
  open fun getTitle(): String = (type as? ListBottomSheetItemType.Choice)?.title ?: ""
  open fun getSubtitle(): String? = (type as? ListBottomSheetItemType.Choice)?.description

  open fun getTextSize(): Float = UiHelper.dpToPx(15f)
  open fun getTextColorRes(): Int = when {
    // A checked item takes the main theme colour.
    this.isChecked -> ResourceUtils.getThemeColor(R.attr.ars_color_main)
    else -> ResourceUtils.getThemeColor(R.attr.ars_color_black1)
  }

  /**
   * Here every non-Choice row reports enabled as true, so lines, loading and description rows are
   * not greyed out by this getter.
   */
  open val enabled: Boolean? get() = (type as? ListBottomSheetItemType.Choice)?.enabled ?: true
  open val isChecked: Boolean get() = (type as? ListBottomSheetItemType.Choice)?.selected ?: false
  open fun getIcon(): Bitmap? = (type as? ListBottomSheetItemType.Choice)?.icon

  /** A row's icon by address; the sheet's item types carry their icons as bitmaps, so none has one. */
  open fun getImageUrl(): String? = null

  /**
   * A theme attribute is resolved through the current theme, and a drawable resource is loaded
   * directly; the result is null when the row is not a Choice or the Choice has no selected icon.
   */
  open val selectedIcon: Drawable? get() = (type as? ListBottomSheetItemType.Choice)?.selectedIcon?.let { selectedIcon ->
    when (selectedIcon) {
      is SelectedIcon.AppThemeStyle -> ResourceUtils.getThemeDrawable(selectedIcon.attrRes)
      is SelectedIcon.Drawable -> UiHelper.getDrawable(selectedIcon.drawableRes)
    }
  }

  open fun getSummary(): String? = (type as? ListBottomSheetItemType.Choice)?.subtitle
  /**
   * The when has no else branch, so a new ListBottomSheetItemType variant will not compile here
   * until it is given a layout.
   */
  @get:LayoutRes
  override val layoutRes: Int get() = when (type) {
    is ListBottomSheetItemType.Choice -> R.layout.view_list_bottom_sheet_item
    ListBottomSheetItemType.Loading -> R.layout.item_loading_full
    ListBottomSheetItemType.Line -> R.layout.view_list_bottom_sheet_line
    ListBottomSheetItemType.TapToRetry -> R.layout.item_tap_to_retry
    is ListBottomSheetItemType.Description -> R.layout.view_list_bottom_sheet_item_description
    is ListBottomSheetItemType.Switch -> R.layout.view_list_bottom_sheet_item_switch
  }

  open fun getElevation(): Float = 0f

  override fun areItemsTheSame(item: ListItem2): Boolean =
    item is ListBottomSheetItem &&
      this.position == item.position

  /**
   * Types are compared with ==, so any field difference that the type's equals covers makes the
   * row rebind while keeping its identity.
   */
  override fun areContentsSame(item: ListItem2): Boolean =
    item is ListBottomSheetItem &&
      item.type == this.type

  open fun emitClick() {
    // This uses setValue, so it must run on the main thread. Each call wraps the type in a new
    // ConsumableEvent, so repeated taps on one row each deliver a fresh value. With a null
    // clickEvent the tap does nothing.
    clickEvent?.value = ConsumableEvent(this.type)
  }
}
