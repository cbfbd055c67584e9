package app.chatnovel.reader

import app.model3.ItemBindingUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.business.users.FontSize

// Doesn't have a fontSize and fontType of its own
sealed class ChatNovelReaderItemBase() : ListItem2 {
    /**
     * No-ops by default; only subclasses that keep font state override them.
     */
    open fun setFontSize(fontSize: FontSize) {}
    open fun setFontType(fontType: Int) {}
    /**
     * Selection is delegated to ItemBindingUtils for every reader item.
     */
    override fun setSelected(selected: Boolean) = ItemBindingUtils.bindSelected(this, selected)
}
