/*
 * Routes search, suggestion and click callbacks to one of two presenters built in init around the
 * same view. BaseSearchPresenter handles submitted text, filters, tag selection, item clicks,
 * clearing, list restore and teardown. SearchNewPresenter handles suggestions, live text and query
 * changes, dismiss, back, refresh, tag clicks and page-type filter changes. Only reloadArticles
 * and onFlagChanged are answered without delegating, by calling the view directly. No state is
 * kept here beyond the two presenters, so any call-order rules come from them.
 */
package app.articlelist

import app.articles.search.SearchPageState
import app.addtomylist.ArticleListContract
import app.addtomylist.toArticleItems
import app.listitem.PageTypeHeaderItem
import app.listitem.TagSelectItem
import app.search.SearchContract
import app.search.SearchNewPresenter
import app.search.SuggestItem
import app.search.SuggestListener
import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.searchnew.BaseSearchPresenter
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope

class StoreSearchPresenter(
    private val view: ArticleListContract,
    private val userManager: UserManager,
    scope: CoroutineScope
) : StoreSearchPresenterContract, SearchContract, SuggestListener {

    /**
     * Built with null for three collaborators and a mapper that turns raw search results into
     * ArticleItems.
     */
    private val searchPresenter: BaseSearchPresenter

    private val categoryPresenter: SearchNewPresenter


    init {
        searchPresenter = BaseSearchPresenter(
            null,
            view,
            null,
            null,
            itemMappingList = { list -> list.toArticleItems() },
        )

        // SearchPageState is seeded from view.getSelectedIndex() once, at construction; later
        // selection changes are not read here.
        categoryPresenter = SearchNewPresenter(
            view,
            SearchPageState(view.getSelectedIndex()),
            null,
            )

    }


    // StoreSearchPresenterContract Implementations
    override fun reloadArticles() {
        // Goes straight to the view rather than to either delegate.
        view.reload()
    }

    override fun restoreList() {
        searchPresenter.restoreList()
    }

    override fun onDestroyView() {
        searchPresenter.onDestroyView()
    }

    /**
     * Same rule as the shelf presenter: sets the flag only when the view already has the article
     * saved, and never clears it.
     */
    override fun onFlagChanged(articleGuid: String, isSelectArticle: ObservableBoolean) {
        if (view.isArticleSaved(articleGuid)) {
            isSelectArticle.set(true)
        }
    }

    override fun onSuggestClick(viewModel: SuggestItem) {
        categoryPresenter.onSuggestClick(viewModel)
    }

    override fun onSuggestRemoved(viewModel: SuggestItem) {
        categoryPresenter.onSuggestRemoved(viewModel)
    }


    /**
     * Note the split: onClear goes to the search presenter, while onClear2 and clearSearch go to
     * the category presenter.
     */
    override fun onClear() {
        searchPresenter.onClear()
    }

    override fun onItemSelected(viewModel: TagSelectItem) {
       categoryPresenter.onItemSelected(viewModel)
    }

    /**
     * Returns whatever FilterSearchData the search presenter builds from the given nullable parts.
     */
    override fun applySearchFilter(
        filterSearchData: FilterSearchData?,
        pageType: PageType?,
        articleSpecies: ArticleSpecies?,
        sortBy: SortBy?,
        category: Category?
    ): FilterSearchData =
        searchPresenter.applySearchFilter(filterSearchData, pageType, articleSpecies, sortBy, category)

    override fun onTextSubmitted(
        currentText: String,
        filterSearchData: FilterSearchData
    ) {
        searchPresenter.onTextSubmitted(currentText, filterSearchData)
    }

    override fun onTextChanged(text: String) {
        categoryPresenter.onTextChanged(text)
    }

    override fun onSearchResult(hasResult: Boolean, currentText: String) {
        categoryPresenter.onSearchResult(hasResult, currentText)
    }

    override fun onSearchQuery(searchText: String) {
        categoryPresenter.onSearchQuery(searchText)
    }



    /**
     * refreshSearch reaches the search presenter, whereas onRefresh below goes to the category
     * presenter.
     */
    override fun refreshSearch() {
        searchPresenter.refreshSearch()
    }

    override fun onSearchSubmit() {
       categoryPresenter.onSearchSubmit()
    }

    override fun clearSearch() {
        categoryPresenter.clearSearch()
    }

    override fun onQueryChanged(currentText: String) {
       categoryPresenter.onQueryChanged(currentText)
    }

    override fun onTagSelected(model: TagViewModel) {
        searchPresenter.onTagSelected(model)
    }

    /**
     * Item clicks go to the search presenter; short and long tag clicks go to the category
     * presenter.
     */
    override fun onItemClicked(articleItemViewModel: ListItem2) {
        searchPresenter.onItemClicked(articleItemViewModel)
    }

    override fun onDismiss() {
        categoryPresenter.onDismiss()

    }

    override fun onBack() {
       categoryPresenter.onBack()
    }

    override fun onClear2() {
        categoryPresenter.onClear2()

    }

    override fun setSearchEnabled(isEnabled: Boolean) {
        searchPresenter.setSearchEnabled(isEnabled)
    }

    override fun searchWithFilter(searchText: String, filterSearchData: FilterSearchData) {
        searchPresenter.searchWithFilter(searchText, filterSearchData)

    }

    override fun onRefresh() {
        categoryPresenter.onRefresh()
    }

    override fun onTagClick(viewModel: CategoryArticleTagAdapterItem) {
        categoryPresenter.onTagClick(viewModel)
    }

    override fun onTagLongClick(viewModel: CategoryArticleTagAdapterItem) {
        categoryPresenter.onTagLongClick(viewModel)
    }

    override fun onFilterChanged(itemViewModel: PageTypeHeaderItem) {
       categoryPresenter.onFilterChanged(itemViewModel)
    }


}
