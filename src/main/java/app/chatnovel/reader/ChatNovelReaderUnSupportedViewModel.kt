/*
 * Wraps a message model the reader cannot render as a placeholder row whose left or right layout
 * follows the inherited alignment. Data-class equality uses its four constructor values.
 */
package app.chatnovel.reader

import androidx.annotation.LayoutRes
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelUnSupportedMessageModel

data class ChatNovelReaderUnSupportedViewModel(
    private val model: ChatNovelUnSupportedMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean
) : ChatNovelItemViewModel(model, initialFontSize, initialFontType, forceCensorContent) {

    @get:LayoutRes
    override val layoutId: Int
        get() {
            return if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_unsupported_left else R.layout.recyclerview_item_chat_novel_message_unsupported_right
        }
    /**
     * True for any item, even one of another type, so content never counts as changed.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return true
    }

}
