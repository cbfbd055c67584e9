/*
 * Wraps a list of items as one row using the group layout; any two groups count as the same item.
 */
package app.chatnovel.create

import androidx.annotation.LayoutRes
import com.dorvoza.readawrite.R
import app.model3.ItemGroup
import app.model3.ListItem2

class ItemListGroup(override val items: List<ListItem2>) : ItemGroup {

    @LayoutRes
    override val layoutRes = R.layout.item_chat_novel_group

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ItemListGroup
    }
}
