/*
 * Single callback the picker layout uses to confirm its selection.
 */
package app.ui.pickerdialog

interface ConfirmListener {
    fun onConfirm()
}
