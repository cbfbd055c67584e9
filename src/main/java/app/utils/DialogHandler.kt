package app.utils

import androidx.appcompat.app.AlertDialog

class DialogHandler(
    private val callback: DialogResultListener2,
    dialog: AlertDialog?,
    private val dialogName: String,
    private val dismissOnResult: Boolean = true
) : ConfirmableDialog {
    /**
     * Stays null until confirm, confirm2 or dismiss runs; finishDialog then falls back to Closed.
     */
    private var result: DialogResult2? = null
    private var dialog: AlertDialog? = dialog

    /**
     * Records Dismissed, not Confirmed; only confirm2 yields Confirmed.
     */
    override fun confirm() {
        result = DialogResult2.Dismissed
        if (dismissOnResult) {
            dismissDialog()
        } else {
            // Without dismissOnResult each call reports at once, so repeated calls send repeated
            // results.
            callback.onDialogResult(dialogName, result!!)
        }
    }

    override fun confirm2() {
        result = DialogResult2.Confirmed
        if (dismissOnResult) {
            dismissDialog()
        } else {
            callback.onDialogResult(dialogName, result!!)
        }
    }

    override fun dismiss() {
        result = DialogResult2.Closed
        if (dismissOnResult) {
            dismissDialog()
        } else {
            callback.onDialogResult(dialogName, result!!)
        }
    }

    /**
     * If dismissOnResult is true, this function sends the last result (or [DialogResult2.Closed] if there is none).
     * Otherwise, every method above sends its result on its own.
     * The dialog reference is released in both cases.
     */
    fun finishDialog() {
        // Reports exactly once per finish call, using the last result recorded.
        if (dismissOnResult) {
            callback.onDialogResult(dialogName, result ?: DialogResult2.Closed)
        }
        // Releasing the reference makes later dismissDialog calls do nothing.
        dialog = null
    }

    private fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing)
            dialog?.dismiss()
    }
}
