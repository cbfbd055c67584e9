/*
 * Holds a reader list row for a social-post message and maps its embedded social item model to one
 * of ten layouts. The choice depends on the character type (Narrator, Partner or any other), on
 * whether the post carries content, and on the inherited left or right alignment. Diffing compares
 * the whole message model with equals.
 */
package app.chatnovel.reader

import androidx.annotation.LayoutRes
import app.chatnovel.message.Character
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel

class ChatNovelSocialItem(
    val model: ChatNovelSocialMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion?
) : ChatNovelItemViewModel(
    model,
    initialFontSize,
    initialFontType,
    forceCensorContent,
    yourName
) {
    @get:LayoutRes
    override val layoutId: Int
        get() {
            // Narrator and Partner each have a with-image and a no-image variant, picked by
            // hasContentFlag. Every other type falls through to a single layout pair that ignores
            // hasContentFlag. For example, a Partner post with hasContentFlag false and right
            // alignment gets the readbook no-image right layout.
            val socialItem: ChatNovelSocialItemModel = model.model
            if (socialItem.type == Character.Narrator) {
                return if (socialItem.hasContentFlag) {
                    if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_social_readtwit_with_image_left else R.layout.recyclerview_item_chat_novel_message_social_readtwit_with_image_right
                } else {
                    if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_social_readtwit_no_image_left else R.layout.recyclerview_item_chat_novel_message_social_readtwit_no_image_right
                }
            }
            if (socialItem.type == Character.Partner) {
                return if (socialItem.hasContentFlag) {
                    if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_social_readbook_with_image_left else R.layout.recyclerview_item_chat_novel_message_social_readbook_with_image_right
                } else {
                    if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_social_readbook_no_image_left else R.layout.recyclerview_item_chat_novel_message_social_readbook_no_image_right
                }
            }
            return if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_social_readgram_left else R.layout.recyclerview_item_chat_novel_message_social_readgram_right
        }

    /**
     * Equality of the full message model decides content sameness, so a change to any of its
     * fields counts as changed content.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is ChatNovelSocialItem) {
            return model == item.model
        }
        return false
    }
}
