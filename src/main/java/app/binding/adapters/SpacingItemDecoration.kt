/*
 * Adds start spacing to the left of the first item and end spacing to the right of the last,
 * leaving other items unpadded. A single-item list gets only the start spacing, since position 0
 * never reaches the last-item check.
 */
package app.binding.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacingStart: Int,
    private val spacingEnd: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(parent) {
            if (getChildAdapterPosition(view) == 0) {
                outRect.left = spacingStart
            } else {
                adapter?.let { adapter ->
                    if (getChildAdapterPosition(view) == adapter.itemCount - 1) {
                        outRect.right = spacingEnd
                    }
                }
            }
        }
    }
}
