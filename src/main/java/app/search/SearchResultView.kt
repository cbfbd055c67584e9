/*
 * Contract for a search result view: it clears and shows results or an error, toggles loading and
 * refreshing, and exposes the filter item, the current search params and tag ids.
 */
package app.search

import app.binding.adapters.ItemLongClickListener
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData
import app.model3.ListItem2

interface SearchResultView : SearchStateView, ItemLongClickListener, ArticleSpeciesListener {
    fun clearResults()
    fun showResults(results: List<ListItem2>)
    fun setLoading(isLoading: Boolean)
    fun setRefreshing(isRefreshing: Boolean)
    fun hideSuggestions()
    fun resetSearch()
    fun showError(errorMessage: String)
    /**
     * Returns the filter item view model so callers can read or change its selections.
     */
    fun getFilterItem(): FilterItemViewModel
    fun getSearchParams(): FilterSearchData
    fun getTagIds(): List<Int>
    /**
     * Ids of the tags chosen as filters.
     */
    fun getFilterIds(): List<Int>
    fun showLoadingMore()
}
