/*
 * Wraps the reader view model as a selectable list item that shows the share description row. The
 * layout is fixed, and diffing treats every description item as the same row.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R

class MessageReaderDescriptionItem(private val messageReaderDescriptionViewModel: ChatNovelReaderViewModel) : SelectableChatNovelItem(messageReaderDescriptionViewModel) {

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_chat_novel_share_description
    }

    fun getViewModel(): ChatNovelReaderViewModel {
        return messageReaderDescriptionViewModel
    }

    /**
     * Only the type is compared, so any two description items count as the same item. The next
     * method does the same for content, so a new instance never triggers a content change.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is MessageReaderDescriptionItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is MessageReaderDescriptionItem
    }
}
