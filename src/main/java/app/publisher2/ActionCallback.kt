/*
 * Declares a no-argument callback, onAction, that is only told an action happened.
 */
package app.publisher2

interface ActionCallback {
    fun onAction()
}
