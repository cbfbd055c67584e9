/*
 * Declares a single callback, onClear, for a clear action.
 */
package app.search

interface ClearListener {
    fun onClear()
}
