/*
 * Header row for the chapter list with one fixed layout. Any two headers are the same item, and
 * their contents differ only when isChecked does.
 */
package app.chatnovel.create

import app.model3.ListItem2
import com.dorvoza.readawrite.R

class ChatNovelHeaderItem : ListItem2 {
    private var isChecked = false
    var index = 0
    var text: String? = null

    override val layoutId: Int get() = R.layout.recyclerview_item_manage_character_single_chapter

    override fun areContentsSame(item: ListItem2): Boolean =
        item is ChatNovelHeaderItem && item.isChecked == isChecked

    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is ChatNovelHeaderItem
}
