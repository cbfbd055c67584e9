package app.utils

/**
 * Actions a choice dialog's buttons trigger.
 */
internal interface DialogChoiceLifecycle {
    fun confirm()
    fun dismiss()
}
