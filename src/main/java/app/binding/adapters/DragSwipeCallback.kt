package app.binding.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Simplified [ItemTouchHelper.Callback]. Provides a default implementation to drag and swipe items.
 */
open class DragSwipeCallback(
    private var dragEnabled: Boolean = false,
    private var longPressDragEnabled: Boolean = false,
    private val swipeEnabled: Boolean = false,
    private val swipeFlags: Int = 0,
    private val dragFlags: Int = 0,
    private val onItemMove: ((currentAdapterPos: Int, targetAdapterPos: Int) -> Boolean)? = null,
    private val onItemSwiped: ((position: Int) -> Unit)? = null
) : ItemTouchHelper.Callback() {

    /**
     * Defaults to false
     */
    override fun isLongPressDragEnabled(): Boolean {
        return longPressDragEnabled
    }

    /**
     * Defaults to false
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    /**
     * Drag directions apply only when dragEnabled is set. Swipe directions apply only when
     * swipeEnabled is set.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val flags = if (dragEnabled) dragFlags else 0
        val swipe = if (swipeEnabled) swipeFlags else 0
        return makeMovementFlags(flags, swipe)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // When no move callback is given, every move is refused.
        return onItemMove?.invoke(source.bindingAdapterPosition, target.bindingAdapterPosition) ?: false
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        // The swiped position is passed as-is, with no check for a valid position.
        onItemSwiped?.invoke(viewHolder.bindingAdapterPosition)
    }
}
