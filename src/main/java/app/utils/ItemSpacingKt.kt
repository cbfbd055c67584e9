/*
 * Builds an item decoration that adds a left margin to the first adapter item by editing its
 * layout params.
 */
package app.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun createFirstItemMarginDecoration(firstItemMargin: Int): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        private fun applyMargins(view: View, leftMargin: Int, rightInset: Int, topInset: Int, bottomInset: Int) {
            // The cast requires the child's params to be RecyclerView.LayoutParams.
            val lp = view.layoutParams as RecyclerView.LayoutParams
            lp.leftMargin = leftMargin
            // The right, top and bottom insets are added onto the current margins, while the left
            // margin is replaced.
            lp.rightMargin += rightInset
            lp.topMargin += topInset
            lp.bottomMargin += bottomInset
            view.layoutParams = lp
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // After the base call the offsets are zero. So with a margin of 16, position 0 gets a
            // left margin of 16 and other positions get 0. A detached view has no position and
            // takes the else branch.
            when (parent.getChildAdapterPosition(view)) {
                0 -> {
                    applyMargins(view, firstItemMargin + outRect.left, outRect.right, outRect.top, outRect.bottom)
                }
                else -> {
                    applyMargins(view, outRect.left, outRect.right, outRect.top, outRect.bottom)
                }
            }
        }
    }
}
