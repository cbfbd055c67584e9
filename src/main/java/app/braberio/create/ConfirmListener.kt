package app.braberio.create

/**
 * Callback for a confirm or cancel choice.
 */
interface ConfirmListener {
    fun onConfirm()
    fun onCancel2()
}
