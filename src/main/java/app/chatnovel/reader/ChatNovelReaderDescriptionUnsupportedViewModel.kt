/*
 * Wraps a description model the reader cannot show as a fixed-layout placeholder row. Equality and
 * the hash use model, font size and font type in the same order. Which rows are the same item
 * comes from the base, which matches rows by model id, and this class never reports a content
 * change.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionUnsupportedModel

class ChatNovelReaderDescriptionUnsupportedViewModel(
    private val model: ChatNovelDescriptionUnsupportedModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : ChatNovelReaderViewModel(model, initialFontSize, initialFontType) {
    override val layoutId: Int get() = R.layout.recyclerview_item_chat_novel_description_unsupported

    /**
     * Returns true for any item, even one of another type, so content never counts as changed once
     * rows are paired.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelReaderDescriptionUnsupportedViewModel) return false
        if (model != other.model) return false
        if (initialFontSize != other.initialFontSize) return false
        if (initialFontType != other.initialFontType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + initialFontSize.hashCode()
        result = 31 * result + initialFontType
        return result
    }

    override fun toString(): String {
        return "BrabeRioReaderDescriptionUnsupportedViewModel(model=$model, initialFontSize=$initialFontSize, initialFontType=$initialFontType)"
    }
}
