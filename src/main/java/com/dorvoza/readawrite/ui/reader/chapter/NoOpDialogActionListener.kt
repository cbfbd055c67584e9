/*
 * Receives a dialog result and ignores it, for dialogs whose buttons need no follow-up.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.utils.DialogResult
import app.utils.DialogResultListener

class NoOpDialogActionListener : DialogResultListener {
    /**
     * Both outcomes are listed so the when stays exhaustive over DialogResult.
     */
    override fun onResult(dialogName: String, action: DialogResult) {
        when (action) {
            DialogResult.ConfirmedResult -> {
            }
            DialogResult.CancelledResult -> {
            }
        }
    }
}
