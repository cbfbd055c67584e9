/*
 * Search screen contract joining tag search, filter updating, item interaction, species actions
 * and presenter roles, and adding paging, retry, reset and view lifecycle calls.
 */
package app.search

import app.binding.adapters.BasePresenter
import app.binding.adapters.ItemInteractionListener

interface SearchFragmentView : TagSearchView, SearchParamsUpdater, ItemInteractionListener, ArticleSpeciesActions, BasePresenter {
    fun onDestroyView()
    fun loadPage(page: Int)
    fun loadMore()
    fun retryLoad()
    fun onTapToRetry()
    fun resetSearch()
    fun registerEventBus()
    fun hasArticleItems(): Boolean
}
