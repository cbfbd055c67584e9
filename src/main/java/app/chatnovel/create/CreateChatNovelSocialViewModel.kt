/*
 * Wraps a social-post chat message as an editor list item. Its layout depends on both the speaker
 * side and the inner model's type and hasContentFlag. As with the sibling item types, every change
 * returns a new instance via copy. Content equality is left to the model's own equals.
 */
package app.chatnovel.create

import app.chatnovel.message.Character
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel

data class CreateChatNovelSocialViewModel(
    override val model: ChatNovelSocialMessageModel,
    private val initialSelected: Boolean = false,
    private val initialMultipleSelectingStatus: Int = 1,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : BaseChatNovelItem(model, initialSelected, initialMultipleSelectingStatus, initialFontSize, initialFontType) {
    /**
     * Narrows the return type so callers keep the social item type; only the character and the
     * selecting status change.
     */
    override fun withCharacter(
        multipleSelectingStatus: Int,
        newCharacter: ChatNovelCharacterModel,
    ): CreateChatNovelSocialViewModel {
        return copy(model = model.withCharacter(newCharacter), initialMultipleSelectingStatus = multipleSelectingStatus)
    }

    override fun copyWithSide(multipleSelectingStatus: Int): BaseChatNovelItem {
        return copy(model = model.toAlignRight(), initialMultipleSelectingStatus = multipleSelectingStatus)
    }

    override fun copyWithStyle(multipleSelectingStatus: Int): BaseChatNovelItem {
        return copy(model = model.toAlignLeft(), initialMultipleSelectingStatus = multipleSelectingStatus)
    }

    /**
     * Uses full model equality, so any model field that takes part in its equals makes two items
     * differ, not just the visible content.
     */
    override fun isContentSame(item: BaseChatNovelItem): Boolean {
        return if (item is CreateChatNovelSocialViewModel) {
            model == item.model
        } else {
            false
        }
    }

    /**
     * copy() reruns the primary constructor, so anything the base class builds there is rebuilt
     * from the initial* values rather than carried over.
     */
    override fun toItem(): ListItem2 {
        return copy()
    }

    /**
     * Narrator and Partner each split on hasContentFlag into an image layout or an unsupported
     * layout; any other type falls back to the no-image layout. Example: Partner with the flag
     * false and the speaker on the right gives viewholder_chat_novel_social_right_unsupported.
     */
    override val layoutId: Int
        get() = when (model.model.type) {
            Character.Narrator -> if (model.model.hasContentFlag) {
                if (isSpeakerLeft()) {
                    R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_with_image_left
                } else {
                    R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_with_image_right
                }
            } else {
                if (isSpeakerLeft()) {
                    R.layout.viewholder_chat_novel_description_left_center_unsupported
                } else {
                    R.layout.viewholder_chat_novel_description_right_center_unsupported
                }
            }

            Character.Partner -> if (model.model.hasContentFlag) {
                if (isSpeakerLeft()) {
                    R.layout.recyclerview_item_create_chat_novel_message_social_readbook_with_image_left
                } else {
                    R.layout.recyclerview_item_create_chat_novel_message_social_readbook_with_image_right
                }
            } else {
                if (isSpeakerLeft()) {
                    R.layout.viewholder_chat_novel_social_left_unsupported
                } else {
                    R.layout.viewholder_chat_novel_social_right_unsupported
                }
            }

            else -> if (isSpeakerLeft()) R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_no_image_left else R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_no_image_right
        }
}
