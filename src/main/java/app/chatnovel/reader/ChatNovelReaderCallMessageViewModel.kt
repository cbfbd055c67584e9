/*
 * Wraps a call message model as a chat-novel reader list item that picks a left or right call
 * layout from the inherited alignment. Equality and the hash both combine the model, font size,
 * font type, censor flag and your-name value, so equal items always hash alike. Content sameness
 * is narrower: it looks only at the call type, so a list diff keeps a row whose other model fields
 * changed.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel

class ChatNovelReaderCallMessageViewModel(
    val model: ChatNovelCallMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion?,
) : ChatNovelItemViewModel(model, initialFontSize, initialFontType, forceCensorContent, yourName) {
    /**
     * Re-read on every access, so the layout follows the current alignment rather than
     * the one at construction.
     */
    override val layoutId get() = if (!isLeftAligned) R.layout.recyclerview_item_chat_novel_message_call_right else R.layout.recyclerview_item_chat_novel_message_call_left

    private val modelId = model.callTypeLabel

    /**
     * Fields are compared in the same order hashCode mixes them, and an object of any other type
     * is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelReaderCallMessageViewModel) return false
        if (model != other.model) return false
        if (initialFontSize != other.initialFontSize) return false
        if (initialFontType != other.initialFontType) return false
        if (forceCensorContent != other.forceCensorContent) return false
        if (yourName != other.yourName) return false

        return true
    }

    /**
     * Two calls with the same callType match here even when the rest of the model, the fonts or
     * the name differ.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChatNovelReaderCallMessageViewModel && model.callType == item.model.callType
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
        return "BrabeRioReaderCallMessageViewModel(model=$model, initialFontSize=$initialFontSize, initialFontType=$initialFontType, forceCensorContent=$forceCensorContent, yourName=$yourName)"
    }
}
