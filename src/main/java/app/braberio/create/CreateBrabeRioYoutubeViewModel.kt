package app.braberio.create

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioYoutubeMessageModel
import app.model3.ListItem2

/**
 * Represent an item displayed in Chat Novel List.
 */
data class CreateBrabeRioYoutubeViewModel(
    override val model: BrabeRioYoutubeMessageModel,
    val initialSelected: Boolean = false,
    val initialMultipleSelectingStatus: Int = 1,
    val initialFontSize: FontSize,
    val initialFontType: Int,
) : BaseBrabeRioItem(
    model = model,
    initialSelected = initialSelected,
    initialMultipleSelectingStatus = initialMultipleSelectingStatus,
    initialFontSize = initialFontSize,
    initialFontType = initialFontType
) {

    /**
     * Returns a shallow copy; the model instance is shared.
     */
    override fun toItem(): ListItem2 = copy()
    /**
     * Aligns the message right and records the given selection mode.
     */
    override fun copyWithSide(multipleSelectingMode: Int): CreateBrabeRioYoutubeViewModel {
        return copy(model = model.alignRight(), initialMultipleSelectingStatus = multipleSelectingMode)
    }

    /**
     * Aligns the message left; the style change is only this alignment.
     */
    override fun copyWithStyle(multipleSelectingMode: Int): CreateBrabeRioYoutubeViewModel {
        return copy(model = model.alignLeft(), initialMultipleSelectingStatus = multipleSelectingMode)
    }

    /**
     * Swaps the speaking character, keeping message id and video.
     */
    override fun withCharacter(multipleSelectingMode: Int, newCharacter: BrabeRioCharacterModel): CreateBrabeRioYoutubeViewModel {
        return copy(model = model.withCharacter(newCharacter), initialMultipleSelectingStatus = multipleSelectingMode)
    }

    /**
     * Layout follows the speaker side, so changing alignment changes the view type.
     */
    override val layoutId: Int
        get() = if (isSpeakerLeft()) {
            R.layout.recyclerview_item_create_chat_novel_message_youtube_left
        } else {
            R.layout.recyclerview_item_create_chat_novel_message_youtube_right
        }

    /**
     * Compares only the cover image URL, so title or link changes alone count as unchanged.
     */
    override fun isContentSame(item: BaseBrabeRioItem): Boolean {
        return item is CreateBrabeRioYoutubeViewModel && model.coverImageUrl == item.model.coverImageUrl
    }
}
