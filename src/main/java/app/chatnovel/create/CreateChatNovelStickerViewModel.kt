/*
 * Wraps a sticker chat message as an editor list item with a layout that depends on the speaker
 * side. Its copy helpers return new instances with a realigned model or a new character, and
 * content sameness rests on the sticker URL alone.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel
import app.model3.ListItem2

data class CreateChatNovelStickerViewModel(
    override val model: ChatNovelStickerMessageModel,
    private val initialSelected: Boolean = false,
    private val initialMultipleSelectingStatus: Int = 1,
    private val initialFontSize: FontSize,
    private val initialFontType: Int
) : BaseChatNovelItem(model, initialSelected, initialMultipleSelectingStatus, initialFontSize, initialFontType) {

    /**
     * Plain accessor that returns the same model instance the constructor received.
     */
    fun getModel4() = model

    override val layoutId: Int get() {
        return if (isSpeakerLeft()) {
            R.layout.recyclerview_item_create_chat_novel_message_sticker_left
        } else {
            R.layout.recyclerview_item_create_chat_novel_message_sticker_right
        }
    }

    /**
     * Only stickerUrl is compared, so a changed speaker or side with the same sticker counts as
     * unchanged content.
     */
    override fun isContentSame(item: BaseChatNovelItem): Boolean = if (item is CreateChatNovelStickerViewModel) {
        model.stickerUrl == item.model.stickerUrl
    } else {
        false
    }

    /**
     * Left-aligns the model and takes the given selection type as the new multiple-selecting
     * status.
     */
    override fun copyWithStyle(currentSelectType: Int): BaseChatNovelItem = copy(
        model = model.alignLeft(),
        initialMultipleSelectingStatus = currentSelectType
    )

    /**
     * Same as copyWithStyle, but right-aligns the model.
     */
    override fun copyWithSide(currentSelectType: Int): BaseChatNovelItem = copy(
        model = model.alignRight(),
        initialMultipleSelectingStatus = currentSelectType
    )

    override fun toItem(): ListItem2 {
        return copy()
    }

    override fun withCharacter(currentSelectType: Int, newCharacter: ChatNovelCharacterModel): CreateChatNovelStickerViewModel = copy(
        model = model.withCharacter(newCharacter),
        initialMultipleSelectingStatus = currentSelectType
    )
}
