package com.dorvoza.readawrite.ui.view.listbottomsheet

import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.T_2
import app.utils.ConsumableEvent

class ListBottomSheetLiveItem(
    position: Int,
    type: ListBottomSheetItemType,
    clickEvent: T_2<ConsumableEvent<ListBottomSheetItemType>>
) : ListBottomSheetItem(position, type, clickEvent) {

    /**
     * Items that are not Description give empty text rather than null.
     */
    val description: Spanned
        get() = (type as? ListBottomSheetItemType.Description)?.message ?: SpannedString("")

    /**
     * Non-Description items, and a Description whose scale is null, give 0f.
     */
    val descriptionScale: Float
        get() = (type as? ListBottomSheetItemType.Description)?.scale ?: 0f


}
