/*
 * Records whether a dialog was confirmed or dismissed and reports it to a DialogChoiceListener
 * under the dialog's name. With dismissDirectly true, confirm and dismiss only close the dialog,
 * and a later notifyCallback reports the stored choice; otherwise each choice is reported at once
 * and the dialog stays open.
 */
package app.utils

import androidx.appcompat.app.AlertDialog

internal class DialogChoiceController(
    private val callback: DialogChoiceListener,
    private var dialog: AlertDialog?,
    private val dialogName: String,
    private val dismissDirectly: Boolean = true
) : DialogChoiceLifecycle {
    private var result: DialogChoice? = null

    private fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun confirm() {
        result = DialogChoice.ConfirmedChoice
        if (dismissDirectly) {
            dismissDialog()
        } else {
            callback.onChoice(dialogName, DialogChoice.ConfirmedChoice)
        }
    }

    override fun dismiss() {
        result = DialogChoice.DismissedChoice
        if (dismissDirectly) {
            dismissDialog()
        } else {
            callback.onChoice(dialogName, DialogChoice.DismissedChoice)
        }
    }

    fun notifyCallback() {
        if (dismissDirectly) {
            // A dialog closed without confirm or dismiss reports DismissedChoice.
            callback.onChoice(dialogName, result ?: DialogChoice.DismissedChoice)
        }
        dialog = null
    }
}
