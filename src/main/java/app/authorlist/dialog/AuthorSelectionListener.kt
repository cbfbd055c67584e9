/*
 * Callback for a tapped author row; the dialog's view model implements it.
 */
package app.authorlist.dialog

interface AuthorSelectionListener {
    fun onAuthorSelected(item: AuthorListDialogItemViewModel)
}
