/*
 * Wraps a letter message model as an editor row built on BaseChatNovelItem, which receives the
 * selection, the multiple-selecting status and the font settings. Each change (left or right side,
 * new character) returns a new copy with the multiple-selecting status replaced. layoutId then
 * picks the left or right letter layout from isSpeakerLeft.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel
import app.model3.ListItem2

/**
 * Letter message row; only the letter fields decide content equality.
 */
data class ChatNovelLetterItem(
    override val model: ChatNovelLetterMessageModel,
    val initialSelected: Boolean = false,
    val initialMultipleSelectingStatus: Int = 1,
    val initialFontSize: FontSize,
    val initialFontType: Int
) : BaseChatNovelItem(model, initialSelected, initialMultipleSelectingStatus, initialFontSize, initialFontType) {
    /**
     * Returns copy() with every constructor value unchanged.
     */
    override fun toItem(): ListItem2 = copy()

    /**
     * Compares type, content, both names and both addresses; alignment and character are ignored.
     */
    override fun isContentSame(item: BaseChatNovelItem): Boolean = when (item) {
        is ChatNovelLetterItem -> model.chatLetter.type == item.model.chatLetter.type &&
                model.letterContent == item.model.letterContent &&
                model.chatLetter.senderAddress == item.model.chatLetter.senderAddress &&
                model.chatLetter.recipientName == item.model.chatLetter.recipientName &&
                model.chatLetter.senderName == item.model.chatLetter.senderName &&
                model.chatLetter.recipientAddress == item.model.chatLetter.recipientAddress
        else -> false
    }

    override fun copyWithStyle(multipleSelectingStatus: Int): BaseChatNovelItem {
        // Only the model's alignment and the multiple-selecting status change; initialSelected and
        // the font fields are carried over.
        return copy(model = model.withAlignLeft(), initialMultipleSelectingStatus = multipleSelectingStatus)
    }

    /**
     * Right alignment; the multiple-selecting status is replaced, the other fields are kept.
     */
    override fun copyWithSide(multipleSelectingStatus: Int): BaseChatNovelItem {
        return copy(model = model.withAlignRight(), initialMultipleSelectingStatus = multipleSelectingStatus)
    }

    /**
     * Swaps only the character in the model. Alignment, selection and font fields stay as they
     * are.
     */
    override fun withCharacter(multipleSelectingStatus: Int, newCharacter: ChatNovelCharacterModel): ChatNovelLetterItem =
        copy(model = model.withCharacter(newCharacter), initialMultipleSelectingStatus = multipleSelectingStatus)

    /**
     * Read again on every access, so a copy on the other speaker side binds the other letter
     * layout.
     */
    override val layoutId: Int get() {
        return if (isSpeakerLeft()) R.layout.recyclerview_item_create_chat_novel_message_letter_left else R.layout.recyclerview_item_create_chat_novel_message_letter_right
    }

    /**
     * Lists all five constructor values in declaration order.
     */
    override fun toString(): String =
        "CreateBrabeRioLetterViewModel(model=$model, initialSelected=$initialSelected, initialMultipleSelectingStatus=$initialMultipleSelectingStatus, initialFontSize=$initialFontSize, initialFontType=$initialFontType)"

}
