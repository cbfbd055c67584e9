/*
 * Declares the callback contract for clearing the current search.
 */
package app.search

interface SearchClearListener {
    fun clearSearch()
}
