/*
 * Wraps a voice chat message as an editor list item. It chooses its layout by speaker side and
 * judges content by the voice's message and time. Its copy helpers narrow their return type to
 * this class.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel
import app.model3.ListItem2

/**
 * Represent an item displayed in Chat Novel List.
 */
data class CreateChatNovelVoiceViewModel(
    override val model: ChatNovelVoiceMessageModel,
    val initialSelected: Boolean = false,
    val initialMultipleSelectingStatus: Int = 1,
    val initialFontSize: FontSize,
    val initialFontType: Int,
) : BaseChatNovelItem(
    model = model,
    initialSelected = initialSelected,
    initialMultipleSelectingStatus = initialMultipleSelectingStatus,
    initialFontSize = initialFontSize,
    initialFontType = initialFontType
) {

    /**
     * copy() reruns the constructor, so base-class state is rebuilt from the initial* values.
     */
    override fun toItem(): ListItem2 = copy()
    /**
     * Right-aligns the model and replaces the multiple-selecting status; the narrowed return type
     * spares callers a cast.
     */
    override fun copyWithSide(multipleSelectingMode: Int): CreateChatNovelVoiceViewModel {
        return copy(model = model.alignRight(), initialMultipleSelectingStatus = multipleSelectingMode)
    }

    /**
     * Left-aligned counterpart of copyWithSide.
     */
    override fun copyWithStyle(multipleSelectingMode: Int): CreateChatNovelVoiceViewModel {
        return copy(model = model.alignLeft(), initialMultipleSelectingStatus = multipleSelectingMode)
    }

    override fun withCharacter(multipleSelectingMode: Int, newCharacter: ChatNovelCharacterModel): CreateChatNovelVoiceViewModel {
        return copy(model = model.withCharacter(newCharacter), initialMultipleSelectingStatus = multipleSelectingMode)
    }

    /**
     * The right side uses a layout from a different resource naming family than the left side.
     */
    override val layoutId: Int
        get() = if (isSpeakerLeft()) {
            R.layout.recyclerview_item_create_chat_novel_message_voice_left
        } else {
            R.layout.view_chat_novel_actor_voice_right
        }

    /**
     * Both voice.message and voice.time must match; an item of any other class never matches.
     */
    override fun isContentSame(item: BaseChatNovelItem): Boolean {
        return item is CreateChatNovelVoiceViewModel && model.voice.message == item.model.voice.message && model.voice.time == item.model.voice.time
    }
}
