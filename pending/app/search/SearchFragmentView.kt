package app.search

import app.binding.adapters.BasePresenter
import app.binding.adapters.ItemInteractionListener

/**
 * Fragment-level search view combining tag, filter and item callbacks.
 */
interface SearchFragmentView : TagSearchView, SearchParamsUpdater, ItemInteractionListener, ArticleSpeciesActions, BasePresenter {
    fun onDestroyView()
    fun setPage(page: Int)
    fun showEmpty()
    fun hideProgress()
    fun resetUi()
    fun isSearchFilterOpen(): Boolean
    fun onBack()
}
