/*
 * Placeholder narration row for content the editor cannot show, with its own layout. Content
 * comparison never tells it apart from another row, and toItem returns a data-class copy.
 */
package app.chatnovel.create

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionUnsupportedModel

data class CreateChatNovelDescriptionUnsupportedViewModel(
    private val model: ChatNovelDescriptionUnsupportedModel,
    private val initialMultipleSelectingStatus: Int = 1,
    private val initialSelected: Boolean = false,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : ChatNovelDescriptionItem(model, initialMultipleSelectingStatus, initialSelected, initialFontSize, initialFontType) {
    /**
     * Returns true for every item, whatever its type.
     */
    override fun areContentsSameAs(item: ChatNovelDescriptionItem): Boolean {
        return true
    }

    override fun toItem(): ListItem2 {
        return copy()
    }

    override val layoutId: Int
        get() = R.layout.recyclerview_item_create_chat_novel_description_unsupported
}
