/*
 * Implements three presenter contracts, mostly by forwarding each call unchanged to a
 * BaseSearchPresenter. By default that presenter is built from the intent data, the view, both
 * view models, and a mapper that turns articles into cover items. onEdit, onNext and onExit
 * instead ask the view to open the page type, sort or species picker. Each passes a callback that
 * switches the presenter's searching flag off, so the flag changes only if and when the view runs
 * it. onSpecies switches searching off immediately and then reports the chosen species to the
 * view.
 */
package app.search

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.searchnew.BaseSearchPresenter
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import com.dorvoza.readawrite.ui.store.searchnew.intent.SingleInputIntentData
import app.callback3.ManagerLocator
import app.store.articlecard.toCoverItems
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope

class SearchPresenterDelegate(
    data: SingleInputIntentData?,
    baseSearchViewModel: TagHeaderViewModel,
    activityViewModel: SearchNewViewModel,
    private val view: SearchFilterContract,
    private val scope: CoroutineScope,
    private val presenter: BaseSearchPresenter = BaseSearchPresenter(
        data,
        view,
        baseSearchViewModel,
        activityViewModel
    ) { articles -> articles.toCoverItems() },
) : SearchContract2, SearchContract, ClearListener {

    private val repository = ManagerLocator.getArticleManager()

    override fun onItemClicked(articleItemViewModel: ListItem2) {
        presenter.onItemClicked(articleItemViewModel)
    }

    override fun onRefresh() {
        presenter.onRefresh()
    }

    override fun onClear() {
        presenter.onClear()
    }

    override fun onEdit() {
        // Searching is switched off from inside the callback handed to the view, not when the
        // picker is requested.
        view.showPageTypeOptions { presenter.setSearching(false) }
    }

    override fun applySearchFilter(
        filterSearchData: FilterSearchData?,
        pageType: PageType?,
        articleSpecies: ArticleSpecies?,
        sortBy: SortBy?,
        category: Category?
    ): FilterSearchData {
        // Returns whatever the base presenter builds; this class keeps no copy of the filter.
        return presenter.applySearchFilter(
            filterSearchData,
            pageType,
            articleSpecies,
            sortBy,
            category
        )
    }

    override fun onSpecies(articleSpecies: ArticleSpecies) {
        // Unlike the picker handlers, this switches searching off right away, before the view
        // learns of the chosen species.
        presenter.setSearching(false)
        view.onSpeciesSelected(articleSpecies)
    }

    override fun onNext() {
        // Opens the sort picker, using the same deferred search-off callback as onEdit.
        view.showSortOptions { presenter.setSearching(false) }
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
    }

    override fun searchWithFilter(searchText: String, filterSearchData: FilterSearchData) {
        presenter.searchWithFilter(searchText, filterSearchData)
    }

    override fun onTagSelected(model: TagViewModel) {
        presenter.onTagSelected(model)
    }

    override fun onExit() {
        // Opens the species picker, using the same deferred search-off callback as onEdit.
        view.showSpeciesOptions { presenter.setSearching(false) }
    }

    override fun setSearchEnabled(enabled: Boolean) {
        presenter.setSearchEnabled(enabled)
    }

    override fun refreshSearch() {
        presenter.refreshSearch()
    }

    override fun onTextSubmitted(currentText: String, filterSearchData: FilterSearchData) {
        presenter.onTextSubmitted(currentText, filterSearchData)
    }

}
