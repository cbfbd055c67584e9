/*
 * Wraps a text chat message as an editor list item that also holds an observable copy of the
 * message text for binding. The text state and the selectability are derived once per instance
 * from the model. Every helper returns a fresh copy, so each copy starts its text state again from
 * model.message.
 */
package app.chatnovel.create

import androidx.databinding.ObservableField
import app.ui.util.getStringValueOrEmpty
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel
import app.model3.ListItem2

@ConsistentCopyVisibility
data class CreateChatNovelTextMessageViewModel internal constructor(
    override val model: ChatNovelTextMessageModel,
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

    override fun copyWithStyle(multipleSelectingStatus: Int): BaseChatNovelItem {
        return copy(
            model = model.withLeftAlign(),
            initialMultipleSelectingStatus = multipleSelectingStatus
        )
    }

    override fun copyWithSide(multipleSelectingStatus: Int): BaseChatNovelItem {
        return copy(
            model = model.withRightAlign(),
            initialMultipleSelectingStatus = multipleSelectingStatus
        )
    }

    /**
     * Seeded from model.message only. It is not a constructor property, so copy() and toItem()
     * build a new field from the model and drop any text set here since.
     */
    private val textState = ObservableField(model.message)

    /**
     * True only when the model is selectable and typing is non-null and not NaN; for example, a
     * typing value of null or NaN makes the item unselectable.
     */
    private val selectable = model.isSelectable && model.typing?.isNaN() == false

    fun getTextState(): ObservableField<String> = textState

    override fun isSelectable(): Boolean {
        return selectable
    }

    override fun withCharacter(
        multipleSelectingStatus: Int,
        newCharacter: ChatNovelCharacterModel
    ): CreateChatNovelTextMessageViewModel {
        return copy(
            model = model.withCharacter(newCharacter),
            initialMultipleSelectingStatus = multipleSelectingStatus
        )
    }

    /**
     * Passes the given value to model.withTyping and keeps the current selecting status, unlike
     * the other copy helpers.
     */
    fun withLineSpacing(lineSpacing: Float?): CreateChatNovelTextMessageViewModel {
        return copy(
            model = model.withTyping(lineSpacing)
        )
    }

    override val layoutId: Int get() {
        return when (isSpeakerLeft()) {
            true -> R.layout.create_chat_novel_item_vm__text_left
            false -> R.layout.create_chat_novel_item_vm__text_right
        }
    }

    /**
     * Compares the current observable text of both items, not model.message, plus typing; an item
     * of another type never matches.
     */
    override fun isContentSame(item: BaseChatNovelItem): Boolean {
        return item is CreateChatNovelTextMessageViewModel &&
                textState.getStringValueOrEmpty() == item.textState.getStringValueOrEmpty() &&
                item.model.typing == model.typing
    }

    override fun toItem(): ListItem2 {
        return copy()
    }
}
