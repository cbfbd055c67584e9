/*
 * Holds a nested list of items in an observable field for binding.
 */
package app.article.list2

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableField
import app.ui.util.getObservableValue
import app.model3.ListItem2

/** Holder item that carries a nested list of items */
class ArticleListHolder : ListItem2 {

    /** Inner list items */
    val items = ObservableField<List<ListItem2>>()

    /**
     * True when the list is unset or empty.
     */
    val isEmptyList get() = items.getObservableValue()?.isEmpty() ?: true

    fun setItems(articleItems: List<ListItem2>) {
        items.set(articleItems)
    }

    override val layoutRes: Int = R.layout.recyclerview_reader_item_chapter

    /**
     * Only sizes are compared, so two lists of equal length with different items count as the same
     * contents.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is ArticleListHolder) {
            item.items.getObservableValue()?.size == items.getObservableValue()?.size
        } else {
            false
        }
    }

    /**
     * Any two holders count as the same item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ArticleListHolder
    }
}
