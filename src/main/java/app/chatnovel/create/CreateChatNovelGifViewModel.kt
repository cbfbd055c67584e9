/*
 * Create-screen row for a GIF message. Its layout follows the speaker side, and content comparison
 * looks only at the image URL. The copy hooks return data-class copies with a left-aligned,
 * right-aligned or re-charactered model. Each copy takes the passed number as its multi-select
 * status and keeps the selection and font settings.
 */
package app.chatnovel.create

import androidx.annotation.LayoutRes
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel
import app.model3.ListItem2

data class CreateChatNovelGifViewModel(
    override val model: ChatNovelGifMessageModel,
    private val initialSelected: Boolean = false,
    private val initialMultipleSelectingStatus: Int = 1,
    private val initialFontSize: FontSize,
    private val initialFontType: Int
) : BaseChatNovelItem(
    model,
    initialSelected,
    initialMultipleSelectingStatus,
    initialFontSize,
    initialFontType
) {
    /**
     * This row supplies its layout through layoutRes, while the call and description rows override
     * layoutId.
     */
    @get:LayoutRes
    override val layoutRes: Int
        get() = if (isSpeakerLeft()) R.layout.item_create_chat_novel_gif_left else R.layout.recyclerview_item_create_chat_novel_message_gif_right

    override fun toItem(): ListItem2 {
        return this.copy()
    }

    override fun isContentSame(item: BaseChatNovelItem): Boolean {
        if(item is CreateChatNovelGifViewModel) {
            return model.imageUrl == item.model.imageUrl
        }
        return false
    }

    /**
     * index becomes the new multi-select status; it is not used as a list position.
     */
    override fun copyWithStyle(index: Int): BaseChatNovelItem {
        return this.copy(model =  model.withAlignLeft(), initialMultipleSelectingStatus = index)
    }

    override fun copyWithSide(index: Int): BaseChatNovelItem {
        return this.copy(model =  model.withAlignRight(), initialMultipleSelectingStatus = index)
    }

    override fun withCharacter(index: Int, newCharacter: ChatNovelCharacterModel): CreateChatNovelGifViewModel {
        return this.copy(model =  model.withCharacter(newCharacter), initialMultipleSelectingStatus = index)
    }
}
