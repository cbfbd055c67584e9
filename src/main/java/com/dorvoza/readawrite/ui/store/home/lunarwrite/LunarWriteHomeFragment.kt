/*
 * Defines fan tag setting options as a sealed, parcelable hierarchy nested in an empty class.
 * Switch holds one toggle option and Choice holds two options. Each option is a singleton object
 * whose label comes from a string resource.
 */
package com.dorvoza.readawrite.ui.store.home.lunarwrite

import android.os.Parcelable
import com.dorvoza.readawrite.R
import kotlinx.parcelize.Parcelize
import app.utils.UiHelper

class LunarWriteHomeFragment {
  /**
   * Each object reads its label through UiHelper.getString once, when that object is first
   * initialized, and does not update it afterwards.
   */
  sealed class FanTagSettingType(private val label: String) : Parcelable {
    sealed class Switch(label: String) : FanTagSettingType(label = label) {
      @Parcelize
      object SettingShowOnlyMyPinFanTag : Switch(label = UiHelper.getString(R.string.Settings_FanTagSetting_button_show_only_my_pin))
    }

    sealed class Choice(label: String) : FanTagSettingType(label = label) {
      @Parcelize
      object EditPin : Choice(label = UiHelper.getString(R.string.Settings_FanTagSetting_button_fantag_edit))

      @Parcelize
      object EditColorPin : Choice(label = UiHelper.getString(R.string.FanTagColorSettingActivity_ActionBar_Title))
    }
  }
}
