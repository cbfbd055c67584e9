package app.ui.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog

object DialogUtils {

    /**
     * Lets a dialog built on its own layout draw its own background and corners: the window's
     * frame is made transparent. Call it before show().
     */
    @JvmStatic
    fun applyStyle(dialog: Dialog) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
