/*
 * Gives every item the same four offsets fixed at construction, whatever its position or the
 * RecyclerView state.
 */
package app.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple class implementation of a ItemDecoration
 */
class SpacingItemDecoration(
    private val top: Int,
    private val bottom: Int,
    private val left: Int,
    private val right: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Sets each edge directly, replacing all prior values in outRect.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = right
        outRect.left = left
        outRect.bottom = bottom
        outRect.top = top
    }
}
