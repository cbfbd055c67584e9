/*
 * Contract for showing list items with optional total and current counts.
 */
package app.store.category

import app.model3.ListItem

interface CategoryCountView {
    val totalCount: Int?
    val currentCount: Int?
    fun showItems(items: List<ListItem>)
}
