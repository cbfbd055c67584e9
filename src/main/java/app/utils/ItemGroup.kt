/*
 * A list item that holds a nested list, shown by the RecyclerView layout, with adapter diffing
 * support.
 */
package app.utils

import androidx.databinding.ObservableField
import app.ui.util.getObservableValue
import app.ui.util.setObservableValue
import com.dorvoza.readawrite.R
import app.model3.ListItem2

open class ItemGroup : ListItem2 {

    override val layoutId: Int get() = R.layout.base_recyclerview

    val items = ObservableField<List<ListItem2>>()

    /**
     * Identity is the `equals` check, which is reference equality unless a subclass overrides it.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean = other is ItemGroup && other == this

    /**
     * Only the list sizes are compared, so a new list of the same length counts as unchanged
     * content.
     */
    override fun areContentsSame(other: ListItem2): Boolean =
        (other is ItemGroup) && items.getObservableValue()?.size == other.items.getObservableValue()?.size

    open fun setItems(items: List<ListItem2>) {
        this.items.setObservableValue(items)
    }
}
