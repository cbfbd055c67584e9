/*
 * Confirm and cancel callbacks for a confirmation prompt.
 */
package app.chatnovel.create

interface ConfirmListener {
    fun onConfirm()
    fun onCancel2()
}
