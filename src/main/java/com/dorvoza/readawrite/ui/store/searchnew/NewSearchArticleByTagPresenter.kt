/*
 * Runs a paged tag search and keeps the rows the result view shows. loadPage stamps each request
 * with the current time in lastSearchTime and starts a coroutine that calls the delegate's search
 * manager. A reply is dropped unless its stamp still equals lastSearchTime; otherwise
 * handleSearchPage rebuilds articleItems and pushes them to the view. The isSearching flag makes
 * loadPage return early, and it is cleared by the option dialogs, the retry paths, onSpecies and
 * resetSearch.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import android.os.Handler
import app.articles.search.ArticleQuery
import app.articles.search.ISearchArticleManager
import app.articles.search.ArticleSearchPage
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.search.PlaceholderItem
import app.search.SearchFragmentView
import app.search.SearchResultView
import app.search.TagSearchPresenterImpl
import app.search.TagSearchView
import app.store.articlecard.toCoverItems
import app.ui.util.EventBus
import app.utils.CountFormatter
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal class NewSearchArticleByTagPresenter(
    data: TagData?,
    val view: SearchResultView,
    private val callback: SearchNewViewModel?,
    private val scope: CoroutineScope
) : SearchFragmentView,TagSearchView {
    /**
     * Tag selection, text input, refresh and the search manager itself come from this helper,
     * which is built on the same view.
     */
    private val delegate = TagSearchPresenterImpl(view)
    /**
     * The last page that loaded successfully; loadMore and both retry paths request the page after
     * it, and resetSearch sets it back to 0 so the next load is page 1.
     */
    private var pageNumber: Int = 0
    private var isSearching: Boolean = false
    /**
     * Stamp of the newest request; a reply with a different stamp, or one arriving after
     * resetSearch nulled this, is discarded.
     */
    private var lastSearchTime: Long? = null
    /**
     * On page 1 this starts with a filter row and a placeholder, then cover items follow, and the
     * last row is a CoverSettingItem while more pages exist or a TapToRetryItem after a later page
     * fails.
     */
    private val articleItems = ArrayList<ListItem2>()
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager()
    private val userManager: UserManager = ManagerLocator.getUserManager()

    init {
        if (data != null) onTagSelected(data)
    }

    private fun notifySearchTagResults(list: List<Article>) {
        this.callback?.updateArticles("searchTag", list)
    }

    private fun removeSearchTagState() {
        this.callback?.resetTab("searchTag")
    }

    private fun createDefaultResultCallback(): ArticleQuery = ArticleQuery.Default

    private fun currentTimeMillisNow(): Long = System.currentTimeMillis()

    /**
     * An ApiFail with any code but 21 in the main result resets the search-tag tab and stops.
     * Otherwise the second result's articles go to the callback under "searchTag", or the tab is
     * reset if that result failed.
     */
    private fun handleSearchResultPair(
        mainResult: Result<Pair<ApiError, Long>, ArticleSearchPage>,
        secondResult: Result<Pair<ApiError, Long>, ArticleSearchPage>
    ) {
        if (!mainResult.isSuccess) {
            val errorPair = mainResult.failure
            if (errorPair != null && errorPair.first is ApiError.ApiFail && (errorPair.first as ApiError.ApiFail).code != 21) {
                removeSearchTagState()
                return
            }
        }
        if (!secondResult.isFailure) {
            val searchPage = secondResult.success
            this.notifySearchTagResults(searchPage!!.articles)
        } else {
            removeSearchTagState()
        }
    }

    /**
     * Page 1 replaces all rows; a later page drops the trailing CoverSettingItem and appends. For
     * example, page 3 with hasMore true adds its covers, sets pageNumber to 3 and puts a new
     * CoverSettingItem at the end.
     */
    private fun handleSearchPage(page: Int, result: Result<Pair<ApiError, Long>, ArticleSearchPage>) {
        // Page 1 shows a full-screen error, while later pages keep their rows and swap the
        // trailing CoverSettingItem for a TapToRetryItem carrying the message.
        fun appendSearchError(message: String) {
            if (page == 1) {
                view.showError(message)
            } else {
                // try later cover setting
                if (articleItems.lastOrNull() is CoverSettingItem)
                    articleItems.remove(articleItems.last())

                articleItems.add(TapToRetryItem(true, message))
                view.showResults(articleItems)
            }
        }

        if (result.isFailure) {
            val errorPair = result.failure!!
            val error = errorPair.first
            view.setRefreshing(false)
            view.hideProgress()
            this.isSearching = false
            if (error is ApiError.ApiFail) {
                val apiFail = error as ApiError.ApiFail
                // Code 21 shows no error: page 1 switches the view to its loading state, and a
                // later page only drops the trailing CoverSettingItem, so hasArticleItems then
                // returns false.
                if (apiFail.code == 21) {
                    if (page == 1) {
                        view.setLoading(true)
                    } else {
                        // delete cover setting item
                        val lastIndex = articleItems.lastIndex
                        if (lastIndex > -1) {
                            val lastItem = articleItems.getOrNull(lastIndex)
                            if (lastItem is CoverSettingItem) {
                                articleItems.removeAt(lastIndex)
                            }
                            view.showResults(articleItems)
                        }
                    }
                } else {
                    appendSearchError(apiFail.message)
                }
            } else {
                appendSearchError(CountFormatter.getErrorMessage(error))
            }
        } else {
            val searchPage = result.success!!
            val list = searchPage.articles

            view.setRefreshing(false)

            if (list.isEmpty() && page == 1) {
                view.setLoading(true)
            }
            if (page == 1) {
                articleItems.clear()
                articleItems.add(0, view.getFilterItem())
                articleItems.add(1, PlaceholderItem())
            } else {
                // delete cover setting item
                if (articleItems.lastOrNull() is CoverSettingItem) {
                    articleItems.removeAt(articleItems.size - 1)
                }
            }

            articleItems.addAll(list.toCoverItems())
            // pageNumber moves only on success, so after a failure the next retry asks for the
            // same page again.
            this.pageNumber = page
            if (searchPage.hasMore) {
                articleItems.add(CoverSettingItem())
            }
            view.showResults(articleItems)
            isSearching = false
            view.hideProgress()
        }
    }

    private fun launchSearchArticleByTag(pageNumber: Int, time: Long) {
        scope.launch(Dispatchers.Main) {
            isSearching = true
            // Tag ids, filter ids and search params are read from the view when the coroutine
            // runs, not when loadPage was called.
            val filterData = view.getSearchParams();

            val deferredList = listOf(
                async {
                    getSearchArticleManager().searchArticleByTagSuspend( // <- resolved from delegate
                        view.getTagIds(),     // <- tag ids
                        view.getFilterIds(),
                        filterData,
                        time,
                        pageNumber,
                        createDefaultResultCallback()
                    )
                }
            )

            val results = deferredList.awaitAll()

            val requestTime = time
            val latestTime = lastSearchTime

            // For example, page 2 is sent at 1000 and a refresh at 1500; when the 1000 reply
            // lands, lastSearchTime is 1500, so that reply is ignored.
            if (latestTime == null || requestTime != latestTime) {
                return@launch
            }

            val mainResult = results.first()
            val secondResult = results.getOrNull(1)

            handleSearchPage(pageNumber, mainResult)
            if (secondResult != null) {
                handleSearchResultPair(mainResult, secondResult)
            }
        }
    }

    override fun showTags(list: List<TagData>) {
        delegate.showTags(list)
    }

    override fun onTagClicked(tagData: com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData) {
        delegate.onTagClicked(tagData)
    }

    override fun getSearchArticleManager(): ISearchArticleManager = delegate.getSearchArticleManager()

    override fun clearSearch() {
        delegate.clearSearch()
    }

    override fun getHandler(): Handler {
        return delegate.getHandler()
    }

    override fun onItemClicked(articleItemViewModel: ListItem2) {
        view.onItemLongClicked(articleItemViewModel)
    }

    override fun showTagMessage(text: String) {
        delegate.showTagMessage(text)
    }

    override fun refresh() {
        delegate.refresh()
    }

    override fun onSearchQuery(text: String) {
        delegate.onSearchQuery(text)
    }

    override fun onTagSelected(tagData: TagData) {
        delegate.onTagSelected(tagData)
    }

    /**
     * A CoverSettingItem is added by handleSearchPage after a page with hasMore, and onTapToRetry
     * puts one back in place of a retry row.
     */
    override fun hasArticleItems(): Boolean {
        return this.articleItems.indexOfFirst { it is CoverSettingItem } > -1
    }

    override fun retryLoad() {
        // Clearing isSearching first keeps loadPage's guard from swallowing the retry.
        this.isSearching = false
        view.showLoadingMore()
        this.loadPage(this.pageNumber + 1)
    }

    override fun clearFilters() {
        view.resetSearch()
    }

    override fun onEdit() {
        // The dialog callback clears isSearching; onNext and onExit do the same for the sort and
        // species options.
        view.showPageTypeOptions {
            isSearching = false
        }
    }

    override fun applyFilters(current: FilterSearchData?, type: PageType?, species: ArticleSpecies?, by: SortBy?, category: Category?): FilterSearchData {
        // A null argument falls back to its default (all species, category -1 with a blank name,
        // name sort, all page types), and the other fields of current are kept. With no current
        // filter, every argument is ignored and the default filter is returned.
        val filterData = if (current != null)
            current.copy(
                articleSpecies = species ?: ArticleSpecies.ALL,
                categoryId = category?.id ?: -1,
                categoryName = category?.name ?: "",
                sortBy = by ?: SortBy.ARTICLE_NAME,
                pageType = type ?: PageType.ALL,
            )
        else FilterSearchData.createDefault()

        return filterData
    }

    override fun onSpecies(articleSpecies: ArticleSpecies) {
        this.isSearching = false
        view.onSpeciesSelected(articleSpecies)
    }

    override fun onTapToRetry() {
        this.isSearching = false
        // last() throws on an empty list. A trailing retry row turns back into a CoverSettingItem
        // before the same page is asked for again.
        if (articleItems.last() is TapToRetryItem) {
            articleItems[articleItems.size - 1] = CoverSettingItem()
            view.showResults(articleItems)
        }
        this.loadPage(this.pageNumber + 1)
    }

    override fun onNext() {
        view.showSortOptions {
            isSearching = false
        }
    }

    override fun onDestroyView() {
        EventBus.unregister(this)
    }

    override fun loadPage(page: Int) {
        // On page 1 the rows, the search-tag tab and the view's results are cleared before the
        // request, so old and new results never mix.
        if (this.isSearching) return
        if (page == 1) {
            articleItems.clear()
            removeSearchTagState()
            view.clearResults()
        }
        val now = currentTimeMillisNow()
        lastSearchTime = now
        launchSearchArticleByTag(page, time = now)
    }

    override fun onTagSelected(model: TagViewModel) {
    }

    override fun onTagTextChanged(tagName: String?) {
        delegate.onTagTextChanged(tagName)
    }

    override fun onTextChanged(s: String) {
        delegate.onTextChanged(s)
    }

    override fun loadMore() {
        this.loadPage(this.pageNumber + 1)
    }

    override fun resetSearch() {
        this.isSearching = false
        // Nulling the stamp makes any reply still in flight be discarded.
        this.lastSearchTime = null
        this.pageNumber = 0
        articleItems.clear()
        removeSearchTagState()
    }

    override fun onExit() {
        view.showSpeciesOptions {
            isSearching = false
        }
    }

    override fun registerEventBus() {
        EventBus.register(this)
    }

    override fun onSearchResult(isActive: Boolean, text: String) {
        delegate.onSearchResult(isActive, text)
    }

    override fun hideTagLoading() {
        delegate.hideTagLoading()
    }
}
