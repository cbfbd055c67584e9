/*
 * Create-screen narration row for an image. description starts as the model's image URL, and two
 * rows count as the same content when their description strings match through
 * getStringValueOrEmpty. Rows of any other type never match. toItem hands out a data-class copy,
 * and two helpers read the model's loading and local-state flags as Booleans.
 */
package app.chatnovel.create

import androidx.databinding.ObservableField
import app.ui.util.getBooleanValue
import app.ui.util.getStringValueOrEmpty
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionImageModel
import app.model3.ListItem2

data class CreateChatNovelDescriptionImageViewModel constructor(
    val model: ChatNovelDescriptionImageModel,
    private val initialMultipleSelectingStatus: Int = 1,
    private val initialSelected: Boolean = false,
    private val initialFontSize: FontSize,
    private val initialFontType: Int
) : ChatNovelDescriptionItem(model, initialMultipleSelectingStatus, initialSelected, initialFontSize, initialFontType) {
    /**
     * The URL string is captured once, at construction; later model changes do not reach this
     * field.
     */
    val description = ObservableField<String>(model.imageUrl)

    override val layoutId: Int get() = R.layout.recyclerview_item_create_chat_novel_description_image

    override fun areContentsSameAs(item: ChatNovelDescriptionItem): Boolean {
        if (item is CreateChatNovelDescriptionImageViewModel) {
            return description.getStringValueOrEmpty() == item.description.getStringValueOrEmpty()
        }
        return false
    }

    override fun toItem(): ListItem2 = copy()
    fun hasImage() = model.isLoading.getBooleanValue()
    fun hasThumbnail() = model.isLocalState.getBooleanValue()
}
