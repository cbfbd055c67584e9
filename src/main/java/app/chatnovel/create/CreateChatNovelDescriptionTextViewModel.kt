/*
 * Create-screen narration row for plain text. description is seeded from the model's message for
 * binding. Content comparison reads model.message directly, though, so edits made only through
 * description are not seen by it. Rows of other types never count as the same content.
 */
package app.chatnovel.create

import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel
import app.model3.ListItem2

data class CreateChatNovelDescriptionTextViewModel constructor(
    val model: ChatNovelDescriptionMessageModel,
    private val initialMultipleSelectingStatus: Int = 1,
    private val initialSelected: Boolean = false,
    private val initialFontSize: FontSize,
    private val initialFontType: Int
) : ChatNovelDescriptionItem(model, initialMultipleSelectingStatus, initialSelected, initialFontSize, initialFontType) {
    val description = ObservableField(model.message)

    // The narration row's binding (its message text) stands in the mapper under this layout.
    override val layoutId: Int get() = R.layout.recyclerview_item_create_chat_novel_description_image

    override fun areContentsSameAs(item: ChatNovelDescriptionItem): Boolean {
        if (item is CreateChatNovelDescriptionTextViewModel) {
            return model.message == item.model.message
        }
        return false
    }

    /**
     * copy() keeps the model and settings, giving a new instance equal to this one.
     */
    override fun toItem(): ListItem2 = copy()
}
