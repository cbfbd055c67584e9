/*
 * Declares what a search screen must offer: showing and checking results, reading the query and
 * filter options, showing suggestions, progress, errors and loading state, and keyboard control,
 * plus long-click handling from ItemLongClickListener.
 */
package app.search

import app.binding.adapters.ItemLongClickListener
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData
import app.model3.ListItem2

interface SearchNewView2: ItemLongClickListener {
    fun setResultsVisible(visible: Boolean)
    fun hasResults(): Boolean

    fun getQuery(): String
    fun getSearchOptions(): FilterSearchData?
    fun getSuggestState(): FilterItemViewModel?

    fun setSuggestions(items: List<ListItem2?>)
    fun hideSuggestions()
    fun showProgress(loading: Boolean)
    fun showError(error: String)
    fun clearResults()
    fun setLoadingState(state: Boolean)
    fun hideKeyboard()
    fun showKeyboard()
}
