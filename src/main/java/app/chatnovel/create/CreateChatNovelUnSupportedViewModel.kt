/*
 * Wraps an unsupported message type as an editor list item, so it still appears with a left or
 * right placeholder layout. It has the same copy helpers as the other item types but treats every
 * comparison as the same content.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelUnSupportedMessageModel
import app.model3.ListItem2

data class CreateChatNovelUnSupportedViewModel(
    override val model: ChatNovelUnSupportedMessageModel,
    val initialSelected: Boolean = false,
    val initialMultipleSelectingStatus: Int = 1,
    val initialFontSize: FontSize,
    val initialFontType: Int,
) : BaseChatNovelItem(
    model = model,
    initialSelected = initialSelected,
    initialMultipleSelectingStatus = initialMultipleSelectingStatus,
    initialFontSize = initialFontSize,
    initialFontType = initialFontType,
) {

    /**
     * Left-aligns the model; the selecting status argument replaces the stored one.
     */
    override fun copyWithStyle(multipleSelectingStatus: Int): BaseChatNovelItem {
        return copy(
            model = model.alignLeft(),
            initialMultipleSelectingStatus = multipleSelectingStatus
        )
    }

    /**
     * Mirror of copyWithStyle with a right-aligned model.
     */
    override fun copyWithSide(multipleSelectingStatus: Int): BaseChatNovelItem {
        return copy(
            model = model.alignRight(),
            initialMultipleSelectingStatus = multipleSelectingStatus
        )
    }

    override fun withCharacter(
        multipleSelectingStatus: Int,
        newCharacter: ChatNovelCharacterModel
    ): CreateChatNovelUnSupportedViewModel {
        return copy(
            model = model.withCharacter(newCharacter),
            initialMultipleSelectingStatus = multipleSelectingStatus
        )
    }

    override val layoutId: Int get() {
        return when (isSpeakerLeft()) {
            true -> R.layout.recyclerview_item_create_chat_novel_message_unsupported_left
            false -> R.layout.recyclerview_item_create_chat_novel_message_unsupported_right
        }
    }

    /**
     * Returns true for any item, even one of another class, so content comparison never reports a
     * change for this item.
     */
    override fun isContentSame(item: BaseChatNovelItem): Boolean {
        return true
    }

    /**
     * A new instance built from the same constructor values.
     */
    override fun toItem(): ListItem2 {
        return copy()
    }
}
