package app.binding.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model3.ListItem

/**
 * Compares an adapter's old and new item lists for DiffUtil; a subclass says when two items are the
 * same item and when their contents are the same.
 */
abstract class DiffCallback(
    private val oldItems: List<ListItem>,
    private val newItems: List<ListItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areItemsTheSame(oldItems.getOrNull(oldItemPosition), newItems.getOrNull(newItemPosition))

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areContentsSame(oldItems.getOrNull(oldItemPosition), newItems.getOrNull(newItemPosition))

    protected abstract fun areItemsTheSame(oldItem: ListItem?, newItem: ListItem?): Boolean

    /** Whether the two items show the same contents; a subclass overrides this or [areContentsSame]. */
    protected open fun areContentsTheSame(oldItem: ListItem?, newItem: ListItem?): Boolean = false

    protected open fun areContentsSame(oldItem: ListItem?, newItem: ListItem?): Boolean =
        areContentsTheSame(oldItem, newItem)

    /** Whether both items are of [type]. */
    protected fun isSameType(oldItem: ListItem?, newItem: ListItem?, type: Class<*>): Boolean =
        type.isInstance(oldItem) && type.isInstance(newItem)
}
