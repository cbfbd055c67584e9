/*
 * Declares one callback, onAction, which takes no arguments and returns nothing.
 */
package app.mynovel

interface ActionListener {
    fun onAction()
}
