/*
 * Builds the two sort order menu items, marks the current order as selected and hands the items to
 * a SortMenuView. When the user picks one, the view calls onSortSelected, which passes the order
 * to the callback set through setCallback.
 */
package app.writecomment

import android.view.View
import app.dialog.popup.ListPopupDialog
import app.utils.SortOrder
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class SortOptionPresenterImpl(
    private val view: SortMenuView,
    private val currentSortOption: () -> SortOrder
) : SortOptionPresenter {

    /**
     * Null until setCallback is called, so a selection made before then is ignored.
     */
    private var sortCallback: ((SortOrder) -> Unit)? = null

    override fun showSortMenu(anchor: View) {
        // Newest first is listed first. currentSortOption is read each time the menu is shown, so
        // the selected mark follows the latest order.
        val menuList = listOf(
            ListPopupDialog.ListItem(
                SortOrder.DESCENDING,
                SortOrder.DESCENDING.getTitle(),
            ).apply {
                setSelected(currentSortOption() == SortOrder.DESCENDING)
            },
            ListPopupDialog.ListItem(
                SortOrder.ASCENDING,
                SortOrder.ASCENDING.getTitle(),
            ).apply {
                setSelected(currentSortOption() == SortOrder.ASCENDING)
            }
        )
        view.showMenu(anchor, menuList)
    }

    override fun setCallback(callback: (SortOrder) -> Unit) {
        this.sortCallback = callback
    }

    override fun onSortSelected(sortOption: SortOrder) {
        sortCallback?.invoke(sortOption)
    }
}

/** The menu label of an order, as the sort option row words it. */
private fun SortOrder.getTitle(): String = when (this) {
    SortOrder.ASCENDING -> UiHelper.getString(R.string.sort_by_date_old)
    SortOrder.DESCENDING -> UiHelper.getString(R.string.sort_by_date_new)
}
