package app.orderhistory

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one background spanning from the first to the last attached child, so only the visible
 * range is covered, not the whole adapter.
 */
class ListBackgroundDecoration(private val background: Drawable) : RecyclerView.ItemDecoration() {
    private val bounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no children there are no bounds to measure and nothing is drawn.
        if (parent.childCount == 0) return

        // Set bounds of the background drawable so that it wraps around the child items.
        parent.getDecoratedBoundsWithMargins(parent.getChildAt(0), bounds)
        val top = bounds.top

        // The same rect is reused, so the top must be read out before this call overwrites it.
        parent.getDecoratedBoundsWithMargins(parent.getChildAt(parent.childCount - 1), bounds)
        val bottom = bounds.bottom

        // Do not extend the background to the edges of the padding.
        background.setBounds(
            /* left */ parent.paddingLeft,
            top,
            /* right */ parent.width - parent.paddingRight,
            bottom,
        )

        // Drawn in onDraw, so the background sits beneath the items rather than over them.
        background.draw(c)
    }
}
