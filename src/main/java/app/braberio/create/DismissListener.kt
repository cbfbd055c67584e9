package app.braberio.create

/**
 * Called once the dialog is closed.
 */
interface DismissListener {
    fun onDismissed()
}
