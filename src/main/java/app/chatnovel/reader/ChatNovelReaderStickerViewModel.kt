/*
 * Wraps a sticker message model as a chat-novel reader row with a left or right sticker layout
 * from the inherited alignment. As a data class, it derives equality and hash from its five
 * constructor values.
 */
package app.chatnovel.reader

import androidx.annotation.LayoutRes
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel

data class ChatNovelReaderStickerViewModel(
    private val model: ChatNovelStickerMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion?
) : ChatNovelItemViewModel(
    model,
    initialFontSize,
    initialFontType,
    forceCensorContent,
    yourName
) {
    @get:LayoutRes
    override val layoutId: Int get() = if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_sticker_left else R.layout.recyclerview_item_chat_novel_message_sticker_right
    /**
     * Content is the sticker URL alone, so equal URLs match even with different fonts.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChatNovelReaderStickerViewModel && model.stickerUrl == item.model.stickerUrl
    }
}
