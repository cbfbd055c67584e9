/*
 * Callback receiving the ListItem2 that a user clicked in a list.
 */
package app.binding.adapters

import app.model3.ListItem2

interface ItemClickListener {

    fun onItemClicked(item: ListItem2)
}
