/*
 * A result listener that ignores both the confirmed and the cancelled result.
 */
package app.utils

class DialogActionHandler : DialogResultListener {

    override fun onResult(dialogName: String, actionType: DialogResult) {
        when (actionType) {
            DialogResult.ConfirmedResult -> {}
            DialogResult.CancelledResult -> {}
        }
    }

}
