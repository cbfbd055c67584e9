/*
 * A sticky date header row that can be checked and expanded. Its expanded flag starts true and is
 * set through setExpandedState.
 */
package app.article.list2

import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import items.CheckableItem

class DateHeaderItem(val dateTitle: String) : CheckableItem {

    override val isSticky = true
    override val layoutRes: Int
        get() = R.layout.recyclerview_item_date_header

    val expanded = ObservableBoolean(true)

    /**
     * Includes the expanded flag, so collapsing or expanding a header with the same title counts
     * as a content change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is DateHeaderItem) {
            item.dateTitle == this.dateTitle && item.expanded.get() == this.expanded.get()
        } else false

    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is DateHeaderItem && item.dateTitle == this.dateTitle
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun setExpandedState(isExpanded: Boolean) {
        expanded.set(isExpanded)
    }

}
