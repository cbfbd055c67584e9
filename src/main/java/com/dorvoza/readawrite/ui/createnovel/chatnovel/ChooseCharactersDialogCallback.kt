/*
 * Acts as a dialog result listener that does nothing: both confirmed and cancelled results map to
 * Unit.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.utils.DialogResult
import app.utils.DialogResultListener

class ChooseCharactersDialogCallback : DialogResultListener {
    override fun onResult(dialogName: String, action: DialogResult) {
        when (action) {
            DialogResult.ConfirmedResult,
            DialogResult.CancelledResult,
            -> Unit
        }
    }
}
