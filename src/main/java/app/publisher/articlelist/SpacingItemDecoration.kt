/*
 * Gives every item the same spacing on all four sides, so adjacent items end up twice that
 * distance apart.
 */
package app.publisher.articlelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = spacing
        outRect.left = spacing
        outRect.top = spacing
        outRect.bottom = spacing
    }
}
