/*
 * Adds spacing on the inner side of two-column grid items. Even adapter positions get right
 * spacing, odd positions get left spacing, and position 0 gets none.
 */
package app.publisher.articlelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AlternatingSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            parent.getChildAdapterPosition(view) % 2 == 0 && parent.getChildAdapterPosition(view) != (0) -> outRect.right = spacing
            parent.getChildAdapterPosition(view) % 2 != 0 && parent.getChildAdapterPosition(view) != (0) -> outRect.left = spacing
        }
    }
}
