package chatitem

import app.model3.ListItem2

/** The marker row above the first unread chat message. */
class ChatUnreadItem : ListItem2 {
    override fun areItemsTheSame(item: ListItem2): Boolean = item is ChatUnreadItem

    override fun areContentsSame(item: ListItem2): Boolean = item is ChatUnreadItem
}
