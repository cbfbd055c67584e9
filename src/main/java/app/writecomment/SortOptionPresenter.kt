/*
 * Opens the sort menu and reports the order the user picks.
 */
package app.writecomment

import android.view.View
import app.utils.SortOrder

interface SortOptionPresenter {
    fun showSortMenu(anchor: View)
    fun setCallback(callback: (SortOrder) -> Unit)
    fun onSortSelected(sortOption: SortOrder)
}
