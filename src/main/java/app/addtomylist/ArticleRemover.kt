/*
 * Edits the item list of an optional adapter, dropping store cover items by article GUID or
 * swapping two positions; each edit replaces the whole list through setItems and sets the
 * observable changed flag.
 */
package app.addtomylist

import androidx.databinding.ObservableBoolean
import app.binding.adapters.ItemRecyclerAdapter
import app.model3.ListItem2
import app.mylist.listcover.StoreListCoverItem

class ArticleRemover(
    val feed: ItemRecyclerAdapter?
) {
    val changed = ObservableBoolean(false)

    /**
     * changed is set even when feed is null or no item matched.
     */
    fun removeArticle(articleGuid: String) {
        feed?.let {
            it.setItems(
                it.getItems()
                    .filter { item -> item !is StoreListCoverItem || item.articleGuid != articleGuid }
            )
        }
        this.changed.set(true)
    }

    fun swapItems(item1Index: Int, item2Index: Int): Boolean {
        val items = this.feed?.getItems()
        if (items != null && items.isNotEmpty()) {
            feed?.let {
                val tempItems = mutableListOf<ListItem2>()
                tempItems.addAll(it.getItems())
                // Items are read from the adapter's untouched list, so for [A,B,C] swapping 0 and
                // 2 gives [C,B,C] then [C,B,A].
                tempItems.removeAt(item1Index)
                tempItems.add(item1Index, it.getItems()[item2Index])
                tempItems.removeAt(item2Index)
                tempItems.add(item2Index, it.getItems()[item1Index])

                it.setItems(tempItems.toList())
                changed.set(true)
            }
            return true
        } else {
            return false
        }
    }
}
