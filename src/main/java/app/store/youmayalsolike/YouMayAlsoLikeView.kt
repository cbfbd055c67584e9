/*
 * Receives the presenter's adapter once, then each full list of items to display.
 */
package app.store.youmayalsolike

import adapters.YouMayAlsoLikeAdapter
import app.binding.adapters.ItemLongClickListener
import app.model3.ListItem2

interface YouMayAlsoLikeView : ItemLongClickListener {
    fun setAdapter(adapter: YouMayAlsoLikeAdapter)
    fun showItems(list: List<ListItem2>)
}
