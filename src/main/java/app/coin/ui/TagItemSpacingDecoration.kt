/*
 * Pads tag list items left and right: 20dp at the outer ends and 5dp per side elsewhere, giving
 * 10dp between neighbours.
 */
package app.coin.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.UiHelper

class TagItemSpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * Only the left and right values are set; top and bottom keep whatever outRect already holds.
     */
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        when {
            // This branch is checked first, so a single item gets 20dp left and 5dp right, not
            // both outer margins.
            parent.getChildAdapterPosition(view) == 0 -> {
                outRect.left = UiHelper.dpToPx(20f).toInt()
                outRect.right = UiHelper.dpToPx(5f).toInt()
            }
            // This compares a position against the last index of all items in the adapter,
            // not only the views attached now.
            parent.getChildAdapterPosition(view) == state.itemCount - 1 -> {
                outRect.left = UiHelper.dpToPx(5f).toInt()
                outRect.right = UiHelper.dpToPx(20f).toInt()
            }
            else -> {
                outRect.left = UiHelper.dpToPx(5f).toInt()
                outRect.right = UiHelper.dpToPx(5f).toInt()
            }
        }
    }
}
