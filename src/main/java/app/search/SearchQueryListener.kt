/*
 * Declares the callback contract that receives a search query string.
 */
package app.search

interface SearchQueryListener {
    fun onSearchQuery(query: String)
}
