/*
 * Wraps a GIF message model as a chat-novel reader row that takes its left or right layout from
 * the inherited alignment. The image URL, exposed through getModelId, is the content key for list
 * diffing. Equals and hashCode combine model, font size, font type, censor flag and your-name
 * value in the same order, so rows equal by those fields always hash alike.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel

class ChatNovelReaderGifViewModel(
    private val model: ChatNovelGifMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion?,
) : ChatNovelItemViewModel(model, initialFontSize, initialFontType, forceCensorContent, yourName) {
    /**
     * A getter, so the side is decided each time the layout is requested: the right layout when
     * not left-aligned, otherwise the left one.
     */
    override val layoutId get() = if (!isLeftAligned) R.layout.recyclerview_item_chat_novel_message_gif_right else R.layout.recyclerview_item_chat_novel_message_gif_left

    fun getModelId() = model.imageUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelReaderGifViewModel) return false
        if (model != other.model) return false
        if (initialFontSize != other.initialFontSize) return false
        if (initialFontType != other.initialFontType) return false
        if (forceCensorContent != other.forceCensorContent) return false
        if (yourName != other.yourName) return false

        return true
    }

    /**
     * Same imageUrl means same content, whatever the fonts or name; any other type never matches.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChatNovelReaderGifViewModel && getModelId() == item.getModelId()
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + initialFontSize.hashCode()
        result = 31 * result + initialFontType
        result = 31 * result + forceCensorContent.hashCode()
        result = 31 * result + (yourName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrabeRioReaderGifViewModel(model=$model, initialFontSize=$initialFontSize, initialFontType=$initialFontType, forceCensorContent=$forceCensorContent, yourName=$yourName)"
    }
}
