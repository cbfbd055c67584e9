/*
 * Opens a bottom sheet with a single switch, preset from the setting manager's current
 * hide-sticker value. Each toggle is written straight back through the same manager, so no copy of
 * the setting is kept here.
 */
package app.ui.comment

import androidx.fragment.app.Fragment
import app.callback3.ManagerLocator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.comment.HomeCommentSettingType
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.ui.view.listbottomsheet.SwitchSelectionListener

fun Fragment.showHideStickerDialog() {
    val list = listOf(
        ListBottomSheetItemType.Switch(
            enumvalue = HomeCommentSettingType.HideSticker,
            icon = null,
            title = UiHelper.getString(R.string.settings_hide_sticker_text_header),
            checked = ManagerLocator.getSettingManager().isHideStickerEnabled
        )
    )

    ListBottomSheetDialog.newInstance(
        items = list,
        multiSelect = true,
        switchListener = object : SwitchSelectionListener<HomeCommentSettingType> {
            override fun onSwitchChanged(switch: HomeCommentSettingType, isChecked: Boolean) {
                // The switch's enum value is not read, because the list holds only one entry.
                ManagerLocator.getSettingManager().setHideSticker(isChecked)
            }
        },
    ).show(childFragmentManager, "HomeCommentSettingDialog")
}
