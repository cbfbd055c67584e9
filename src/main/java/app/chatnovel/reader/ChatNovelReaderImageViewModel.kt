/*
 * Wraps an image message model as a chat-novel reader row, with the left or right image layout
 * chosen from the inherited alignment. List diffing treats rows with the same image URL as showing
 * the same content. Equals and hashCode combine the model, font size, font type, censor flag and
 * your-name value, and a null name adds 0 to the hash, so two rows without a name still hash
 * alike.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelImageMessageModel

class ChatNovelReaderImageViewModel(
    val model: ChatNovelImageMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion?,
) : ChatNovelItemViewModel(model, initialFontSize, initialFontType, forceCensorContent, yourName) {
    /**
     * A getter, not a stored value, so the layout follows the alignment at the time it is asked.
     */
    override val layoutId get() = if (!isLeftAligned) R.layout.recyclerview_item_chat_novel_message_image_right else R.layout.recyclerview_item_chat_novel_message_image_left

    /**
     * Only imageUrl is compared, so changes to other model fields or to fonts are not seen here.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChatNovelReaderImageViewModel && model.imageUrl == item.model.imageUrl
    }

    /**
     * An object of any other type is never equal; fields are checked in the order hashCode mixes
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelReaderImageViewModel) return false
        if (model != other.model) return false
        if (initialFontSize != other.initialFontSize) return false
        if (initialFontType != other.initialFontType) return false
        if (forceCensorContent != other.forceCensorContent) return false
        if (yourName != other.yourName) return false

        return true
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
        return "BrabeRioReaderImageViewModel(model=$model, initialFontSize=$initialFontSize, initialFontType=$initialFontType, forceCensorContent=$forceCensorContent, yourName=$yourName)"
    }
}
