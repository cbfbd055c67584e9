/*
 * Takes query text, clears suggestions and receives a chosen tag, and also acts as a
 * ClearListener.
 */
package app.search

import app.listitem.TagSelectItem

interface SearchSuggestHandler : ClearListener {
    fun setQuery(query: String?)
    fun clearSuggestions()
    fun onItemSelected(itemViewModel: TagSelectItem)
}
