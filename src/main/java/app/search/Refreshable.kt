/*
 * Single-method contract for anything that can be asked to refresh.
 */
package app.search

interface Refreshable {
    fun refresh()
}
