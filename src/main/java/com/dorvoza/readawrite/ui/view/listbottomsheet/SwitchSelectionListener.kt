package com.dorvoza.readawrite.ui.view.listbottomsheet

/**
 * Told when a switch row of a [ListBottomSheetDialog] is turned on or off; [switch] is the row's
 * enum value.
 */
interface SwitchSelectionListener<T> {
    fun onSwitchChanged(switch: T, isChecked: Boolean)
}
