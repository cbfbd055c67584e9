/*
 * Sort-option listener where onEvent receives a chosen SortOptionItem and onClear carries no item.
 */
package app.publisher2

import app.article.list2.SortOptionItem

interface SortOptionListener {
    fun onClear()
    fun onEvent(item: SortOptionItem)
}
