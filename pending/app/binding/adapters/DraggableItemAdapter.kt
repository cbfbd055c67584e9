/*
 * Adds drag callbacks to ItemRecyclerAdapter. Moves go to the given move lambda while moveEnabled
 * is true. Selecting or clearing a dragged view goes to the optional lambdas. When a lambda is
 * absent, the view instead gets a background colour resolved from the theme.
 */
package app.binding.adapters

import android.view.View
import managecategory.ItemActionListener

open class DraggableItemAdapter(
    payload: Any?,
    _onItemMove: (fromPosition: Int, toPosition: Int) -> Unit,
    onItemCleared: ((View?) -> Unit)?,
    onItemSelected: ((View?) -> Unit)?
) : ItemRecyclerAdapter(payload), ItemActionListener {

    private var adapterPayload: Any? = payload
    private var onItemMove = _onItemMove
    private var onItemCleared = onItemCleared
    private var onItemSelected = onItemSelected
    private var moveEnabled = true

    override fun onItemCleared(view: View?) {
        onItemCleared?.invoke(view)
            ?: view?.setBackgroundColor(resolveThemeColor(com.dorvoza.readawrite.R.attr.draggable_item_adapter_set_background_color))
    }

    override fun onItemSelected(view: View?) {
        onItemSelected?.invoke(view)
            ?: view?.setBackgroundColor(resolveThemeColor(com.dorvoza.readawrite.R.attr.set_background_color))
    }

    /**
     * Reports true even when moveEnabled is false and the move lambda is skipped.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        if (moveEnabled) {
            onItemMove(fromPosition, toPosition)
        }

        return true
    }
}
