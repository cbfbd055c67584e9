/*
 * Base for the syncers: swapItems returns false for a null or empty adapter and true otherwise,
 * and subclasses sync after calling it.
 */
package managecategory

import app.binding.adapters.ItemRecyclerAdapter
import app.model3.ListItem2

// Swaps two items of the adapter's list and resubmits the result
open class CategorySwapper(val adapter: ItemRecyclerAdapter?) {
    open fun swapItems(posA: Int, posB: Int): Boolean {
        when (adapter?.items.isNullOrEmpty()) {
            true -> return false
            false -> adapter?.let { recyclerAdapter ->
                val itemList = mutableListOf<ListItem2>().apply { addAll(recyclerAdapter.items) }
                // Both inserts read from the original items, so the first edit can't corrupt the
                // second: [A,B,C] with positions 0 and 2 becomes [C,B,A].
                itemList.removeAt(posA)
                itemList.add(posA, recyclerAdapter.items[posB])
                itemList.removeAt(posB)
                itemList.add(posB, recyclerAdapter.items[posA])

                recyclerAdapter.submitItems(itemList.toMutableList())
            }
        }

        return true
    }
}
