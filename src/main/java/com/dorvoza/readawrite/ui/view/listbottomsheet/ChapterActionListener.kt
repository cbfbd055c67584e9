package com.dorvoza.readawrite.ui.view.listbottomsheet

/**
 * Told which choice row of a [ListBottomSheetDialog] was picked; [choice] is the row's enum value.
 */
interface ChapterActionListener<T> {
    fun onChoiceSelected(choice: T)
}
