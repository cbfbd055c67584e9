/*
 * Holds a voice message row for the chat novel reader and picks a left or right voice layout from
 * the inherited isLeftAligned flag. For list diffing, only the voice message text and time decide
 * content sameness. equals and hashCode compare all five constructor values. So two items can
 * count as the same content while still being unequal objects.
 */
package app.chatnovel.reader

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel
import app.model3.ListItem2

class ChatNovelReaderVoiceViewModel(
    val model: ChatNovelVoiceMessageModel,
    val initialFontSize: FontSize,
    val initialFontType: Int,
    val forceCensorContent: Boolean,
    val yourName: YourNameWithVersion?
) : ChatNovelItemViewModel(model, initialFontSize, initialFontType, forceCensorContent, yourName) {

    /**
     * Computed on every read from isLeftAligned rather than stored, so it always matches the
     * current alignment value.
     */
    override val layoutId: Int
        get() = if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_voice_left
        else R.layout.recyclerview_item_chat_novel_message_voice_right

    override fun areContentsSame(item: ListItem2): Boolean {
        if (item !is ChatNovelReaderVoiceViewModel) return false

        // Only the voice message and time are compared, so changes to other model fields do not
        // count as a content change for the list diff.
        return model.voice.message == item.model.voice.message && model.voice.time == item.model.voice.time
    }

    override fun toString(): String {
        return "BrabeRioReaderVoiceViewModel(model=$model, initialFontSize=$initialFontSize, initialFontType=$initialFontType, forceCensorContent=$forceCensorContent, yourName=$yourName)"
    }

    /**
     * Checks the same five values that hashCode combines, which keeps equal objects hashing
     * equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelReaderVoiceViewModel) return false

        if (model != other.model) return false
        if (initialFontSize != other.initialFontSize) return false
        if (initialFontType != other.initialFontType) return false
        if (forceCensorContent != other.forceCensorContent) return false
        if (yourName != other.yourName) return false

        return true
    }

    /**
     * Combines the fields in the same order equals checks them, using the usual 31 multiplier. A
     * null yourName adds 0, so two items with no name still hash alike.
     */
    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + initialFontSize.hashCode()
        result = 31 * result + initialFontType
        result = 31 * result + forceCensorContent.hashCode()
        result = 31 * result + (yourName?.hashCode() ?: 0)
        return result
    }
}
