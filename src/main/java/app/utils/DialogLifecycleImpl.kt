/*
 * Confirm and cancel store a result and hide the dialog; close, called afterwards, reports the
 * result to the optional listener and drops the dialog reference.
 */
package app.utils

import androidx.appcompat.app.AlertDialog

internal class DialogLifecycleImpl(
    private val listener: DialogResultListener?,
    private var dialog: AlertDialog?,
    private val dialogName: String
) : DialogLifecycle {
    private var result: DialogResult? = null

    private fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun confirm() {
        result = DialogResult.ConfirmedResult
        dismissDialog()
    }

    override fun close() {
        // Closing with no earlier confirm or cancel reports CancelledResult.
        listener?.onResult(dialogName, result ?: DialogResult.CancelledResult)
        dialog = null
    }

    fun cancel() {
        result = DialogResult.CancelledResult
        dismissDialog()
    }
}
