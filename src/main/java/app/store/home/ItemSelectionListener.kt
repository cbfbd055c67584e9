/*
 * Callback through which a view reports which category item was selected.
 */
package app.store.home

import app.campaign.CategoryItem

interface ItemSelectionListener {
    fun onItemSelected(item: CategoryItem)
}
