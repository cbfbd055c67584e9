package app.ui.util

import android.view.Window
import androidx.appcompat.app.AlertDialog

/**
 * Makes the dialog window transparent.
 * Sets the window background to a transparent color.
 */
fun AlertDialog.makeDialogWindowTransparent() {
        val window: Window? = this.window
        // A null window leaves the dialog unchanged.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
