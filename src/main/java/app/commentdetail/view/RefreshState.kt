package app.commentdetail.view

import androidx.databinding.ObservableBoolean
import app.model3.ListItem2

/**
 * The rows of the comment detail list; [enabled] is set while the whole list is a tap-to-retry
 * item, which turns swipe-to-refresh off.
 */
class RefreshState {
    @JvmField
    val enabled = ObservableBoolean(false)

    private val items = mutableListOf<ListItem2>()

    fun indexOf(item: ListItem2): Int = items.indexOf(item)

    fun set(list: List<ListItem2>) {
        items.clear()
        items.addAll(list)
    }

    fun items(): List<ListItem2> = items.toList()
}
