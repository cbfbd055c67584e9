package app.chatnovel.create

import androidx.annotation.LayoutRes
import com.dorvoza.readawrite.R
import app.model3.ItemGroup
import app.model3.ListItem2

/**
 * Section that wraps a list of items and draws them with the section layout.
 */
class ItemListSection(override var items: List<ListItem2>) : ItemGroup {

    @LayoutRes
    override val layoutRes = R.layout.item_chat_novel_section

    /**
     * Matches any ItemListSection, so two sections count as the same
     * item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ItemListSection
    }

}
