/*
 * Accepts confirmed and cancelled dialog results and does nothing with either.
 * ShowConfirmDialogAction passes this listener.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.utils.DialogResult
import app.utils.DialogResultListener

object IgnoreDialogResultListenerTwo : DialogResultListener {
    override fun onResult(dialogName: String, action: DialogResult) {
        when (action) {
            DialogResult.ConfirmedResult -> Unit
            DialogResult.CancelledResult -> Unit
        }
    }
}
