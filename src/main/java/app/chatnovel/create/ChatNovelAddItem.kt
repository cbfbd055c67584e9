/*
 * Add-row list item with a fixed layout; any two instances compare equal as item and as content.
 */
package app.chatnovel.create

import app.model3.ListItem2

class ChatNovelAddItem : ListItem2 {
    override val layoutRes: Int
        get() = 2131559174

    override fun areContentsSame(item: ListItem2) = item is ChatNovelAddItem

    override fun areItemsTheSame(item: ListItem2) = item is ChatNovelAddItem
}
