/*
 * A list row holding a single observable checked flag, starting false, for binding to its layout.
 * Diffing treats every ToggleItem as the same item with equal contents.
 */
package app.article.list2

import androidx.databinding.ObservableBoolean
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class ToggleItem : ListItem2 {
    private val isChecked = ObservableBoolean(false)

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_create_chat_novel_message_gif_left
    }

    fun getChecked(): ObservableBoolean {
        return isChecked
    }

    override fun areItemsTheSame(newItem: ListItem2): Boolean {
        return newItem is ToggleItem
    }

    override fun areContentsSame(newItem: ListItem2): Boolean {
        return newItem is ToggleItem
    }
}
