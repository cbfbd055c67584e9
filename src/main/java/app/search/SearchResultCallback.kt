/*
 * Reports whether a search for the given query produced any results.
 */
package app.search

interface SearchResultCallback {
    fun onSearchResult(hasResult: Boolean, query: String)
}
