/*
 * Donate callback that adds a confirm action to close.
 */
package app.donate2

interface DonateConfirmListener : DonateCloseListener {

    fun onConfirm2()
}
