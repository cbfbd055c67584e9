/*
 * Wraps a shared-location chat message as a list item for the chat novel editor and picks a left
 * or right layout from the speaker side. No change alters this object. copyWithStyle, copyWithSide
 * and withCharacter each return a new copy with a changed model and selecting status, and toItem
 * returns a plain copy.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelShareLocationMessageModel
import app.model3.ListItem2

data class CreateChatNovelShareLocationViewModel constructor(
    override val model: ChatNovelShareLocationMessageModel,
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
     * Recomputed on every read, so the layout follows whatever isSpeakerLeft() returns for this
     * instance rather than being fixed at construction.
     */
    override val layoutId: Int
        get() = if (isSpeakerLeft()) R.layout.recyclerview_item_create_chat_novel_message_location_left
        else R.layout.recyclerview_item_create_chat_novel_message_location_right

    override fun toItem(): ListItem2 = copy()

    /**
     * Only the four location fields count, so two items with the same location but different
     * speakers or sides still compare as the same content.
     */
    override fun isContentSame(item: BaseChatNovelItem): Boolean {
        return if (item is CreateChatNovelShareLocationViewModel) {
            model.location.mapImageUrl == item.model.location.mapImageUrl
                    && model.location.pinImageUrl == item.model.location.pinImageUrl
                    && model.location.locationName == item.model.location.locationName
                    && model.location.locationDescription == item.model.location.locationDescription
        } else {
            false
        }
    }

    /**
     * Returns a copy whose model is left-aligned; the selecting status passed in replaces the
     * stored one.
     */
    override fun copyWithStyle(needDisplayStyle: Int): BaseChatNovelItem {
        return copy(
            model = model.alignLeft(),
            initialMultipleSelectingStatus = needDisplayStyle
        )
    }

    /**
     * Counterpart of copyWithStyle: the same kind of copy, but with a right-aligned model.
     */
    override fun copyWithSide(needDisplayStyle: Int): BaseChatNovelItem {
        return copy(
            model = model.alignRight(),
            initialMultipleSelectingStatus = needDisplayStyle
        )
    }

    override fun withCharacter(
        needDisplayStyle: Int,
        newCharacter: ChatNovelCharacterModel
    ): CreateChatNovelShareLocationViewModel {
        return copy(
            model = model.withCharacter(newCharacter),
            initialMultipleSelectingStatus = needDisplayStyle
        )
    }
}
