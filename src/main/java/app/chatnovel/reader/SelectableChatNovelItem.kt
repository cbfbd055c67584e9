/*
 * Wraps a reader item base as an abstract list row with its own observable selection flag, exposed
 * through getSelection. setSelected hands this row to ItemBindingUtils instead of writing the flag
 * directly.
 */
package app.chatnovel.reader

import androidx.databinding.ObservableBoolean
import app.model3.ItemBindingUtils
import app.model3.ListItem2

abstract class SelectableChatNovelItem(val model: ChatNovelReaderItemBase) : ListItem2 {

    private val isSelected = ObservableBoolean(false)

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    fun getSelection(): ObservableBoolean {
        return isSelected
    }
}
