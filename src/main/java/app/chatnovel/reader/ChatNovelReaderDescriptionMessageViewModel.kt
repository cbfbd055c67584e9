/*
 * Wraps a description message model as a fixed-layout reader row whose observable font values live
 * in the description base. Equals and hashCode combine model, font size and font type in the same
 * order, so equal rows hash alike. Content sameness checks only the message text, so two rows with
 * the same message but different fonts still count as unchanged content.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel

class ChatNovelReaderDescriptionMessageViewModel(
    private val model: ChatNovelDescriptionMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : ChatNovelReaderViewModel(model, initialFontSize, initialFontType) {
    override val layoutId: Int get() = R.layout.recyclerview_item_chat_novel_description_message

    /**
     * Compares the message text only; fonts and other model fields are not part of this check.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChatNovelReaderDescriptionMessageViewModel && model.message == item.model.message
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelReaderDescriptionMessageViewModel) return false
        if (model != other.model) return false
        if (initialFontSize != other.initialFontSize) return false
        if (initialFontType != other.initialFontType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + initialFontSize.hashCode()
        result = 31 * result + initialFontType
        return result
    }

    override fun toString(): String {
        return "BrabeRioReaderDescriptionMessageViewModel(model=$model, initialFontSize=$initialFontSize, initialFontType=$initialFontType)"
    }
}
