/*
 * Callback with one no-argument method, onDismissed, that reports a dismissal.
 */
package app.chatnovel.create

interface DismissListener {
    fun onDismissed()
}
