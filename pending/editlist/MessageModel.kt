package editlist

import androidx.databinding.ObservableBoolean
import app.binding.adapters.ItemRecyclerAdapter
import app.mylist.listcover.StoreListCoverItem

/**
 * The articles of a list being edited in the edit-list sheet: reordered by dragging and removed
 * one by one in [adapter]; [isChanged] is set once the order or the content differs.
 */
class MessageModel(val adapter: ItemRecyclerAdapter) {

    val isChanged = ObservableBoolean(false)

    /** Moves the row at [fromPosition] to [toPosition]; false when either is out of the list. */
    fun canMove(fromPosition: Int, toPosition: Int): Boolean {
        val items = adapter.getItems().toMutableList()
        if (fromPosition !in items.indices || toPosition !in items.indices) return false
        items.add(toPosition, items.removeAt(fromPosition))
        adapter.setItems(items)
        isChanged.set(true)
        return true
    }

    /** Takes the article [articleGuid] out of the list. */
    fun removeArticle(articleGuid: String) {
        val items = adapter.getItems()
        val remaining = items.filterNot { it is StoreListCoverItem && it.articleGuid == articleGuid }
        if (remaining.size == items.size) return
        adapter.setItems(remaining)
        isChanged.set(true)
    }
}
