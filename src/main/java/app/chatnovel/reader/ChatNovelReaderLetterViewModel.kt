/*
 * Wraps a letter message model as a chat-novel reader row whose left or right letter layout
 * follows the inherited alignment. Content sameness compares the letter body together with the
 * sender and recipient names and addresses, so a change in any of those five values marks the row
 * as changed. Equals and hashCode use the whole model plus font size, font type, censor flag and
 * your-name value, combined in the same order.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel

class ChatNovelReaderLetterViewModel(
    private val model: ChatNovelLetterMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion?,
) : ChatNovelItemViewModel(model, initialFontSize, initialFontType, forceCensorContent, yourName) {
    /**
     * Chosen per access so the side follows the current alignment.
     */
    override val layoutId get() = if (!isLeftAligned) R.layout.recyclerview_item_chat_novel_message_letter_right else R.layout.recyclerview_item_chat_novel_message_letter_left

    /**
     * A different type, or any differing field including the fonts, makes two rows unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelReaderLetterViewModel) return false
        if (model != other.model) return false
        if (initialFontSize != other.initialFontSize) return false
        if (initialFontType != other.initialFontType) return false
        if (forceCensorContent != other.forceCensorContent) return false
        if (yourName != other.yourName) return false

        return true
    }

    /**
     * Model fields outside letterContent and these four chatLetter values are ignored; for
     * example, two letters with equal text and parties but set in different fonts still match.
     */
    override fun areContentsSame(item: ListItem2) =
        item is ChatNovelReaderLetterViewModel &&
            model.letterContent == item.model.letterContent &&
            model.chatLetter.senderAddress == item.model.chatLetter.senderAddress &&
            model.chatLetter.recipientName == item.model.chatLetter.recipientName &&
            model.chatLetter.senderName == item.model.chatLetter.senderName &&
            model.chatLetter.recipientAddress == item.model.chatLetter.recipientAddress

    /**
     * A null yourName adds 0, consistent with equals treating two null names as equal.
     */
    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + initialFontSize.hashCode()
        result = 31 * result + initialFontType
        result = 31 * result + forceCensorContent.hashCode()
        result = 31 * result + (yourName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrabeRioReaderLetterViewModel(model=$model, initialFontSize=$initialFontSize, initialFontType=$initialFontType, forceCensorContent=$forceCensorContent, yourName=$yourName)"
    }
}
