package app.utils

/**
 * Hears which button closed the alert dialog named [dialogName].
 */
interface AlertListener {
    fun onAction(dialogName: String, action: AlertAction)
}
