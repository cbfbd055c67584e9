/*
 * Declares the presenter contract for a filtered search screen, combining the item interaction,
 * message and base presenter roles. applySearchFilter takes an optional existing filter plus an
 * optional page type, species, sort order and category, and returns a FilterSearchData.
 * searchWithFilter and onTextSubmitted take that same type alongside the search text.
 * onDestroyView is the teardown call, while setSearchEnabled and refreshSearch control searching.
 */
package app.search

import app.binding.adapters.BasePresenter
import app.binding.adapters.ItemInteractionListener
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData
import com.dorvoza.readawrite.ui.store.searchnew.SortBy

interface SearchContract : ItemInteractionListener, MessageType, BasePresenter {

    fun applySearchFilter(
        filterSearchData: FilterSearchData?,
        pageType: PageType?,
        articleSpecies: ArticleSpecies?,
        sortBy: SortBy?,
        category: Category?
    ): FilterSearchData

    fun onDestroyView()

    fun searchWithFilter(searchText: String, filterSearchData: FilterSearchData)

    fun setSearchEnabled(enabled: Boolean)

    fun refreshSearch()

    fun onTextSubmitted(currentText: String, filterSearchData: FilterSearchData)
}
