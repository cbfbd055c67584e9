/*
 * Single-method callback taking a dialog's name and its final result.
 */
package app.utils

fun interface DialogResultListener {
    fun onResult(dialogName: String, result: DialogResult)
}
