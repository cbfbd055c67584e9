/*
 * A single hook for components that can reload their content.
 */
package app.chatnovel.create

interface Refreshable {
    fun refresh()
}
