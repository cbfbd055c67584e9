/*
 * A switch row keeps its checked state in an ObservableBoolean that a layout can bind. A callback
 * registered at construction passes every change of that state, together with the row's type, to
 * the function given to the constructor. Text getters read the Switch variant instead of Choice,
 * and the text colour stays fixed whatever the checked state.
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import app.binding.adapters.ResourceUtils
import android.graphics.Bitmap
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.dorvoza.readawrite.R
import app.utils.ConsumableEvent

class SwitchListItem(
  position: Int,
  type: ListBottomSheetItemType,
  clickEvent: MutableLiveData<ConsumableEvent<ListBottomSheetItemType>>?,
  isChecked: Boolean,
  onClickSwitchButton: (ListBottomSheetItemType, Boolean) -> Unit
) : ListBottomSheetItem(position, type, clickEvent) {

  /**
   * Starts from the isChecked argument. Setting it from code also fires the callback, which cannot
   * tell user toggles from programmatic ones.
   */
  val switchState: ObservableBoolean = ObservableBoolean(isChecked)

  init {
    switchState.addOnPropertyChangedCallback(SwitchCheckedCallback(onClickSwitchButton, type))
  }

  class SwitchCheckedCallback(
    private val onClickSwitchButton: (ListBottomSheetItemType, Boolean) -> Unit,
    private val type: ListBottomSheetItemType

  ) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
      // The cast holds for the switchState it is registered on here. propertyId is ignored, so any
      // notification forwards the current value.
      onClickSwitchButton(type, (sender as ObservableBoolean).get())
    }
  }

  override fun getTitle(): String = (type as? ListBottomSheetItemType.Switch)?.title ?: ""
  override fun getTextColorRes(): Int = ResourceUtils.getThemeColor(R.attr.ars_color_black1)
  override fun getIcon(): Bitmap? = (type as? ListBottomSheetItemType.Switch)?.icon
  override fun getSummary(): String? = (type as? ListBottomSheetItemType.Switch)?.subtitle
  override fun getElevation(): Float = 0f
}
