/*
 * A single hook for asking a suggestion source to reload.
 */
package app.search

interface SuggestRefresher {
    fun refresh()
}
