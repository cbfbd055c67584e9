/*
 * Holds an optional dialog and dismisses it once, dropping the reference so later calls do
 * nothing.
 */
package com.dorvoza.readawrite.ui

import androidx.appcompat.app.AlertDialog

internal class DialogHolder(private var dialog: AlertDialog?) {

    fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        dialog = null
    }
}
