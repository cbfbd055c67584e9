/*
 * Callbacks telling a listener which list items were inserted or removed, each with an animate
 * flag.
 */
package app.list

import app.model3.ListItem2

interface ItemChangeListener {

    fun onItemsInserted(items: List<ListItem2>, animate: Boolean)

    fun onItemsRemoved(items: List<ListItem2>, animate: Boolean)

}
