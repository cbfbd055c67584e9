package app.braberio.create

/**
 * Callback for one action with no arguments.
 */
interface BrabeRioCallback {
    fun onAction()
}
