/*
 * Wraps one chat message view model as a selectable list item in the share reader. It picks a left
 * or right bubble layout, and its diffing compares types only.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R

class MessageReaderMessageItem(private val messageReaderMessageViewModel: ChatNovelItemViewModel) : SelectableChatNovelItem(messageReaderMessageViewModel) {

    override val layoutId: Int get() {
        // Alignment is read from the inherited model cast to ChatNovelItemViewModel, not from the
        // constructor field. Left-aligned messages get the left layout, and all others get the
        // right one.
        return if ((model as ChatNovelItemViewModel).isLeftAligned) R.layout.recyclerview_item_chat_novel_share_message_left else R.layout.recyclerview_item_chat_novel_share_message_right
    }

    fun getViewModel(): ChatNovelItemViewModel {
        return messageReaderMessageViewModel
    }

    /**
     * Every message item matches every other message item here and in areContentsSame, whatever
     * their text or alignment.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is MessageReaderMessageItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is MessageReaderMessageItem
    }
}
