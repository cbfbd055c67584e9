/*
 * Allows only up and down drags and passes each move, by adapter position, to an optional
 * listener; with no listener the move is refused. Header and progress rows never move. Group rows
 * move only when collapsible and not toggled off, and child rows only when draggable and checked.
 * Rows of any other type may move.
 */
package managecategory

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.managecategory.item.ManageCategoryGroupItem
import app.ui.util.getBooleanValue
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem

/**
 * Lets draggable category groups and checked items move up and down; swipe flags stay empty.
 */
internal class DraggableItemCallback(
    private val onMoveListener: ((Int, Int) -> Boolean)?
) : ItemTouchHelper.Callback() {
    override fun isItemViewSwipeEnabled() = true

    override fun onMove(recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder): Boolean {
        return onMoveListener?.invoke(source.adapterPosition, target.adapterPosition) ?: false
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // View types are compared against layout resource ids, which the adapter uses as its view
        // types.
        val isHeader = viewHolder.itemViewType == R.layout.item_category_header
        val isProgress = viewHolder.itemViewType == R.layout.item_container_progress
        val movementFlags = when {
            isHeader || isProgress -> 0
            else -> when (isDraggableItem(recyclerView, viewHolder)) {
                true -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
                else -> 0
            }
        }

        return makeMovementFlags(movementFlags, 0)
    }

    private fun isDraggableItem(view: RecyclerView, viewHolder: ViewHolder): Boolean {
        val adapter = (view.adapter as? ItemRecyclerAdapter)
        // If the adapter is not an ItemRecyclerAdapter the item is null, which reaches the else
        // branch and allows the drag.
        val targetItem = adapter?.items?.get(viewHolder.adapterPosition)

        return when (targetItem) {
            is ManageCategoryGroupItem -> targetItem.toggleState?.getBooleanValue().let { isToggled ->
                // Don't allow dragging if the group is not collapsible or if the toggle state is false
                targetItem.isCollapsible() && (isToggled == null || isToggled)
            }

            is ManageCategoryAdapterItem -> targetItem.isCanDrag && targetItem.isChecked.getBooleanValue()
            else -> true
        }
    }
}
