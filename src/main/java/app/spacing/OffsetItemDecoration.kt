/*
 * Takes each item's offsets from a caller-supplied function keyed by adapter position and copies
 * all four edges into outRect.
 */
package app.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple class implementation of an ItemDecoration
 */
class OffsetItemDecoration(
    private val getOffset: (pos: Int) -> Rect
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // RecyclerView.NO_POSITION (-1) is passed through unchanged for a view without an adapter
        // position.
        val pos = parent.getChildAdapterPosition(view)
        getOffset(pos).apply {
            outRect.left = left
            outRect.right = right
            outRect.top = top
            outRect.bottom = bottom
        }
    }
}
