package com.dorvoza.readawrite.ui.view

class BottomSheetParams(
  val title: String,
  val rightButtonName: String,
  val leftButtonName: String,
  val isDismissible: Boolean,
  val iconResId: Int,
  val subtitleResId: Int,
  val contentResId: Int,
  val isShowDivider: Boolean,
  val cornerRadius: Float,
  val layoutType: RecyclerViewBottomSheetDialogFragment.LayoutType,
) {
  /**
   * Only the title, button names and dismissibility count; whitespace-only text counts as absent,
   * and the resource ids are ignored.
   */
  val isContentPresent: Boolean = !title.isBlank() || !rightButtonName.isBlank() || !leftButtonName.isBlank() || isDismissible
}
