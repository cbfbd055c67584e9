package app.topfantag

import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import app.model3.ListItem2

/**
 * One flexbox row whose child items live in an observable field, so bound views update when the
 * list changes.
 */
class ObservableTagItem: ListItem2 {
    val items = ObservableField(emptyList<ListItem2>())

    override val layoutRes: Int get() = R.layout.recyclerview_item_flow_layout

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Two items count as the same only when their current lists match.
        return item is ObservableTagItem && items.get() == item.items.get()
    }

    override fun areContentsSame(item: ListItem2): Boolean = item is ObservableTagItem
}
