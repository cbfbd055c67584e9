package com.dorvoza.readawrite.ui.view

class BottomSheetParams(
  val title: String,
  val rightButtonName: String,
  val leftButtonName: String,
  val showCloseIconLeft: Boolean,
  val titleColor: Int,
  val rightButtonColor: Int,
  val leftButtonColor: Int,
  val lineBottomTitle: Boolean,
  val heightDialog: Float,
  val layoutType: RecyclerViewBottomSheetDialogFragment.LayoutType,
) {
  /**
   * Only the title, button names and the close icon count; whitespace-only text counts as absent,
   * and the colours are ignored.
   */
  val isContentPresent: Boolean = !title.isBlank() || !rightButtonName.isBlank() || !leftButtonName.isBlank() || showCloseIconLeft
}
