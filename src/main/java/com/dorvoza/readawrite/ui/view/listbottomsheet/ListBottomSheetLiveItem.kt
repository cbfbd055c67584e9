/*
 * Adds read-only accessors exposing a Description item's message and scale, falling back to an
 * empty SpannedString and 0f for every other item type.
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.MutableLiveData
import app.utils.ConsumableEvent

class ListBottomSheetLiveItem(
    position: Int,
    type: ListBottomSheetItemType,
    clickEvent: MutableLiveData<ConsumableEvent<ListBottomSheetItemType>>
) : ListBottomSheetItem(position, type, clickEvent) {

    val description: Spanned
        get() = (type as? ListBottomSheetItemType.Description)?.message ?: SpannedString("")

    /**
     * A Description whose scale is null also yields 0f.
     */
    val descriptionScale: Float
        get() = (type as? ListBottomSheetItemType.Description)?.scale ?: 0f


}
