/*
 * The two actions a choice dialog can take: confirm or dismiss.
 */
package app.utils

interface DialogChoiceLifecycle {
    fun confirm()
    fun dismiss()
}
