package common

import app.dialog.popup.PopupDialog

/**
 * Receives the entry picked from a popup list; [disposable] holds the popup while it is shown.
 */
interface ItemState<T> {
    var disposable: PopupDialog?

    fun onItemSelected(selectedItem: T)
}
