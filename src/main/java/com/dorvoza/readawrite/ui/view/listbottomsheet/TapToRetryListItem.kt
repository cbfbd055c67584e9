/*
 * A retry row with fixed position -1 and its own layout, which records that it was tapped before
 * sending the TapToRetry click.
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.utils.ConsumableEvent

class TapToRetryListItem(onClickEvent: MutableLiveData<ConsumableEvent<ListBottomSheetItemType>>) : ListBottomSheetItem(-1, ListBottomSheetItemType.TapToRetry, onClickEvent) {
  var isClicked = ObservableBoolean(false)
    private set

  override fun areContentsSame(item: ListItem2): Boolean = item is TapToRetryListItem

  @get:LayoutRes
  override val layoutRes: Int get() = R.layout.view_list_bottom_sheet_item_tap_to_retry

  /**
   * Any retry row has the same contents, but two retry rows are the same item only when their
   * isClicked values match. A fresh untapped row replacing a tapped one therefore counts as a new
   * item.
   */
  override fun areItemsTheSame(item: ListItem2): Boolean = item is TapToRetryListItem &&
    isClicked.get() == item.isClicked.get()

  override fun emitClick() {
    // Set before posting, so observers of the click already see the row as tapped.
    isClicked.set(true)
    super.emitClick()
  }
}
