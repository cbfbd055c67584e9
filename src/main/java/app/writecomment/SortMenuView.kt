/*
 * Shows a list of sort order choices anchored to a view.
 */
package app.writecomment

import android.view.View
import app.dialog.popup.ListPopupDialog
import app.utils.SortOrder

interface SortMenuView {
    fun showMenu(anchor: View, menuList: List<ListPopupDialog.ListItem<SortOrder>>)
}
