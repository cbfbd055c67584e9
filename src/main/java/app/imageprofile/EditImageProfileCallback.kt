/*
 * Two hooks a caller implements to react when editing is cancelled or confirmed.
 */
package app.imageprofile

interface EditImageProfileCallback {
    fun onCancel()
    fun onConfirm()
}
