/*
 * Single-method contract that lets callers invoke onRefresh on an implementer.
 */
package app.campaign

interface Refreshable {
    fun onRefresh()
}
