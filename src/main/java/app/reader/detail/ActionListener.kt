/*
 * Declares a single callback with no arguments, fired when an action happens.
 */
package app.reader.detail

interface ActionListener {
    fun onAction ()
}
