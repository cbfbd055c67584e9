/*
 * Wraps a description image model as a reader row with one fixed layout, whichever side the story
 * is on. Font size and type go to the description base, which keeps the observable size, padding
 * and line spacing. The censor flag is not passed on; it only takes part in equals, hashCode and
 * the string form. Equality covers the model, fonts and that flag, while content sameness looks at
 * the image URL alone.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionImageModel

class ChatNovelReaderDescriptionImageViewModel(
    val model: ChatNovelDescriptionImageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
) : ChatNovelReaderViewModel(model, initialFontSize, initialFontType) {
    override val layoutId: Int get() = R.layout.recyclerview_item_chat_novel_description_image

    /**
     * Rows with equal imageUrl match even if other model fields or fonts differ.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChatNovelReaderDescriptionImageViewModel && model.imageUrl == item.model.imageUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelReaderDescriptionImageViewModel) return false
        if (model != other.model) return false
        if (initialFontSize != other.initialFontSize) return false
        if (initialFontType != other.initialFontType) return false
        if (forceCensorContent != other.forceCensorContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + initialFontSize.hashCode()
        result = 31 * result + initialFontType
        result = 31 * result + forceCensorContent.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrabeRioReaderDescriptionImageViewModel(model=$model, initialFontSize=$initialFontSize, initialFontType=$initialFontType, forceCensorContent=$forceCensorContent)"
    }
}
