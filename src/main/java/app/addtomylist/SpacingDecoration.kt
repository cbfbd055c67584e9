package app.addtomylist

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing is read once at construction, so a later change to the dimension resource does not apply
 * to an existing decoration.
 */
class SpacingDecoration(context: Context, spacingResId: Int) : RecyclerView.ItemDecoration() {
    private val spacing: Int = context.resources.getDimension(spacingResId).toInt()

    /**
     * Bottom is never set, so adjacent items are separated by a single top spacing.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Bottom is left unset; each item gets top, right and left spacing
        outRect.top = spacing
        outRect.right = spacing
        outRect.left = spacing
    }
}
