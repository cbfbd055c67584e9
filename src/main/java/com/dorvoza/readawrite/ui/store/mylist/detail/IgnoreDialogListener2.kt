/*
 * Receives dialog results and discards them, acting on neither the dialog name nor the action.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import app.utils.DialogResult
import app.utils.DialogResultListener

class IgnoreDialogListener2 : DialogResultListener {
    override fun onResult(dialogName: String, action: DialogResult) {
        // Ignore
    }
}
