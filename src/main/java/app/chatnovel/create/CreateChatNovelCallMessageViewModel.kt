/*
 * Create-screen row for a call message. It passes the model, selection, multi-select status and
 * font settings to BaseChatNovelItem. It answers the base class's copy hooks with data-class
 * copies that change only the model and the multi-select status. The layout follows the speaker
 * side, and content comparison looks only at the call type.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import app.model3.ListItem2

data class CreateChatNovelCallMessageViewModel(
    override val model: ChatNovelCallMessageModel,
    private val initialSelected: Boolean = false,
    private val initialMultipleSelectingStatus: Int = 1,
    private val initialFontSize: FontSize,
    private val initialFontType: Int
) : BaseChatNovelItem(
    model = model,
    initialSelected = initialSelected,
    initialMultipleSelectingStatus = initialMultipleSelectingStatus,
    initialFontSize = initialFontSize,
    initialFontType = initialFontType
) {

    private val title = model.callTypeLabel

    /**
     * copyWithStyle returns a left-aligned copy and copyWithSide a right-aligned one, each with
     * the new multi-select status; selection and fonts carry over.
     */
    override fun copyWithStyle(newMultipleSelectingStatus: Int): BaseChatNovelItem =
        copy(model = model.withLeftAlign(), initialMultipleSelectingStatus = newMultipleSelectingStatus)

    override fun copyWithSide(newMultipleSelectingStatus: Int): BaseChatNovelItem =
        copy(model = model.withRightAlign(), initialMultipleSelectingStatus = newMultipleSelectingStatus)

    override fun withCharacter(
        newMultipleSelectingStatus: Int, newCharacter: ChatNovelCharacterModel
    ): CreateChatNovelCallMessageViewModel =
        copy(model = model.withCharacter(newCharacter), initialMultipleSelectingStatus = newMultipleSelectingStatus)

    /**
     * copy() yields a new instance that is equal to this one under data-class equality.
     */
    override fun toItem(): ListItem2 = copy()

    override val layoutId: Int get() = when {
        isSpeakerLeft() -> R.layout.recyclerview_item_create_chat_novel_message_call_left
        else -> R.layout.recyclerview_item_create_chat_novel_message_call_right
    }

    /**
     * Two call rows with the same call type count as the same content, even when their characters
     * or sides differ.
     */
    override fun isContentSame(item: BaseChatNovelItem): Boolean =
        item is CreateChatNovelCallMessageViewModel &&
                model.callType == item.model.callType
}
