/*
 * A list row that shows a fixed author layout with an optional text. Two rows count as the same
 * item only when both are text rows and their texts are equal.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class TextItem : ListItem2 {
    private var text: String? = null

    /**
     * Returns the row's text, which is null when no text is set.
     */
    fun getText(): String? {
        return text
    }

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_create_chat_readtwit_author
    }

    override fun areItemsTheSame(item: ListItem2): Boolean { // your identification check
        return item is TextItem && item.text == text
    }

    override fun areContentsSame(item: ListItem2): Boolean { // your equalness check
        return true
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
