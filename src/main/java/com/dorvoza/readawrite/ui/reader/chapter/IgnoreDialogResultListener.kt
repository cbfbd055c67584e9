/*
 * A dialog result listener that does nothing for either a confirmed or a cancelled result, for
 * dialogs whose answer needs no handling.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.utils.DialogResult
import app.utils.DialogResultListener

object IgnoreDialogResultListener : DialogResultListener {
    override fun onResult(dialogName: String, action: DialogResult) {
        when (action) {
            DialogResult.ConfirmedResult -> Unit
            DialogResult.CancelledResult -> Unit
        }
    }
}
