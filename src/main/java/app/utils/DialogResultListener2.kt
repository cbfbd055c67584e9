/*
 * Receives a dialog's outcome together with the name of that dialog.
 */
package app.utils

interface DialogResultListener2 {
    fun onDialogResult(dialogName: String, result: DialogResult2)
}
