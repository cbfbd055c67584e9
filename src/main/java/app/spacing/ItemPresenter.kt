package app.spacing

/**
 * Handler bound to a result panel's action button (buttonData); the action closes the dialog.
 */
interface ItemPresenter {
    fun onDismissRequested()

    fun onActionClicked() {
        onDismissRequested()
    }
}
