/*
 * Callback receiving the ListItem2 that a user long-pressed in a list.
 */
package app.binding.adapters

import app.model3.ListItem2

interface ItemLongClickListener {

    fun onItemLongClicked(item: ListItem2)
}
