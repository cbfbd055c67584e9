/*
 * Ignores the dialog name and action and, for any result, calls
 * AppPreferences.disableSaveLocalCollaborationWarning.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import com.dorvoza.readawrite.utils.AppPreferences
import app.utils.DialogResult
import app.utils.DialogResultListener

class DialogActionCallback : DialogResultListener {
    override fun onResult(dialogName: String, action: DialogResult) {
        AppPreferences.disableSaveLocalCollaborationWarning()
    }
}
