/*
 * Callback interface notified when a user session has been restored.
 */
package ui.main.store

interface SessionCallback {
    fun onSessionRestored()
}
