package app.utils

import android.app.Dialog
import java.lang.ref.WeakReference

/**
 * Keeps the dialog a screen last showed through it, so a choice callback can close that dialog
 * without holding it. Only a weak reference is kept; a dialog that is gone is ignored.
 */
class DialogManager private constructor() {
    private var current: WeakReference<Dialog>? = null

    /** Remembers [dialog] (a null one just forgets the previous one) and returns it. */
    fun <D : Dialog> track(dialog: D?): D? {
        current = dialog?.let { WeakReference(it) }
        return dialog
    }

    /** Dismisses the tracked dialog if it is still showing, then forgets it. */
    fun dismiss() {
        current?.get()?.takeIf { it.isShowing }?.dismiss()
        current = null
    }

    companion object {
        private val instance = DialogManager()

        @JvmStatic
        fun getInstance(): DialogManager = instance
    }
}
