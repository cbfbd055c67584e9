package app.braberio.reader

import androidx.annotation.LayoutRes
import app.braberio.message.Character
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialItemModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialMessageModel

/**
 * Social message bubble whose layout depends on the social item's character type, its content flag
 * and alignment.
 */
class BrabeRioSocialItem(
    val model: BrabeRioSocialMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion?
) : BrabeRioItemViewModel(
    model,
    initialFontSize,
    initialFontType,
    forceCensorContent,
    yourName
) {
    @get:LayoutRes
    override val layoutId: Int
        get() {
            val socialItem: BrabeRioSocialItemModel = model.model
            // Narrator and Partner each have four layouts, by content flag and side; any other
            // type falls through to the two plain social layouts.
            if (socialItem.type == Character.Narrator) {
                return if (socialItem.hasContentFlag) {
                    if (isLeftAligned) R.layout.item_chat_novel_reader_text_social_narrator_left else R.layout.item_chat_novel_reader_text_local_social_narrator_left
                } else {
                    if (isLeftAligned) R.layout.item_chat_novel_reader_text_narrator_left else R.layout.item_chat_novel_reader_text_narrator_left_local
                }
            }
            if (socialItem.type == Character.Partner) {
                return if (socialItem.hasContentFlag) {
                    if (isLeftAligned) R.layout.item_chat_novel_reader_text_social else R.layout.item_chat_novel_reader_text_local_social
                } else {
                    if (isLeftAligned) R.layout.item_chat_novel_reader_social_partner else R.layout.item_chat_novel_reader_social_partner_local
                }
            }
            return if (isLeftAligned) R.layout.item_chat_novel_reader_text_social_local else R.layout.item_chat_novel_reader_text_social_local_right
        }

    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is BrabeRioSocialItem) {
            // Content equality uses the model's equals, so every field it compares counts as a
            // change.
            return model == item.model
        }
        return false
    }
}
