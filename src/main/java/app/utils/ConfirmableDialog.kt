package app.utils

/**
 * Manages result (either dismissed, confirmed or closed) so this result can be sent to the listener.
 * All classes implementing this interface, can decide whether the result should be sent on every method call or only once in [finishDialog] decided by `dismissOnResult` parameter in class constructor.
 */
interface ConfirmableDialog : DialogChoiceLifecycle {
    /**
     * Calls dialog confirm event and dismiss a dialog.
     */
    fun confirm2()
}
