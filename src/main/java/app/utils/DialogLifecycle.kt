/*
 * Two steps of a dialog's lifecycle: confirming it and closing it.
 */
package app.utils

internal interface DialogLifecycle {
    fun confirm()
    fun close()
}
