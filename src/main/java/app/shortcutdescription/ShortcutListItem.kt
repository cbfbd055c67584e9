/*
 * Wraps a live list of shortcut items as a single recycler row with a fixed layout.
 */
package app.shortcutdescription

import androidx.lifecycle.LiveData
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ShortcutDescriptionItem

class ShortcutListItem(val items: LiveData<List<ShortcutDescriptionItem>>) : app.model3.ListItem2 {
    override val layoutRes: Int
        get() = R.layout.recyclerview_item_hint_shortcut_description

    override fun areItemsTheSame(item: app.model3.ListItem2): Boolean = item is ShortcutListItem

    /**
     * Contents count as equal when both lists have the same size, so edits that keep the size
     * leave the row unchanged.
     */
    override fun areContentsSame(item: app.model3.ListItem2): Boolean {
        return item is ShortcutListItem &&
            items.value?.size == item.items.value?.size
    }
}
