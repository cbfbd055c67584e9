/*
 * Callbacks for a list's first load and for later updates, each with an animate flag.
 */
package app.list

import app.model3.ListItem2

interface ListUpdateListener {
    fun onListLoaded(items: List<ListItem2>, animate: Boolean)

    fun onListUpdated(items: List<ListItem2>, animate: Boolean)
}
