/*
 * Callback contract for closing the donate flow.
 */
package app.donate2

interface DonateCloseListener {

    fun onClose2()
}
