/*
 * Forwards each drag between rows of one view type to a CategoryDragListener, and tells the
 * listener when the dragged view is cleared.
 */
package managecategory

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-only callback: moves items within the same view type and reports the end of a drag.
 */
internal class CategoryDragCallback(private val listener: CategoryDragListener) : ItemTouchHelper.Callback() {
    /**
     * Long-press drag is off, so a drag has to be started by calling startDrag on the
     * ItemTouchHelper.
     */
    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = true

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The listener decides only when both rows share a view type, so a header dragged over a
        // child row returns false.
        return when (viewHolder.itemViewType) {
            target.itemViewType -> listener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            else -> false
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    /**
     * Swipe flags are 0, so no swipe direction is enabled even though isItemViewSwipeEnabled
     * returns true.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = makeMovementFlags(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, // dragFlags
        0
    )

    /**
     * Runs once the interaction ends and the view is reset, so onDragFinished fires after each
     * finished drag.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.onDragFinished()
    }
}
