/*
 * Runs a paged article search for one search tab and keeps the list the view shows. Submit, clear,
 * filter and retry calls all go through searchArticle, which stamps a request id and runs the
 * manager request on the Main dispatcher. handleSingleResult then drops any stale response,
 * rebuilds or extends the shared items list, and pushes it to the view. The searching flag blocks
 * overlapping requests: it is set before launch, cleared when an outcome is handled (except stale
 * success results), and reset by onClear and onRetry. Per-tab state in the SearchNewViewModel is
 * keyed by intentData.firstInput.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import app.articles.search.ArticleQuery
import app.articles.search.ArticleSearchResult
import app.articles.search.SearchPageState
import app.articles.search.SearchOutcome
import app.callback3.ManagerLocator
import app.callback3.Result
import app.search.PlaceholderItem
import app.search.SearchContentView
import app.search.SearchContract
import app.search.TagHeaderViewModel
import app.ui.util.EventBus
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.searchnew.intent.SingleInputIntentData
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class BaseSearchPresenter(
    private val intentData: SingleInputIntentData?,
    private val view: SearchContentView,
    private val tagHeaderViewModel: TagHeaderViewModel?,
    private val searchViewModel: SearchNewViewModel?,
    private val scope: CoroutineScope = GlobalScope,
    private val itemMappingList: ((List<Article>) -> List<ListItem2>),
) : SearchContract {
    /**
     * Lazy, so the manager is looked up on the first search rather than at construction.
     */
    private val articleManager by lazy { ManagerLocator.getSearchArticleManager() }
    /**
     * Holds what setSuggestions renders: an optional suggest-state header and PlaceholderItem, the
     * mapped articles, then at most one trailing CoverSettingItem or TapToRetryItem.
     */
    private val items = mutableListOf<ListItem2>()
    private val pageState = SearchPageState(resolveSearchType(intentData))
    private var searching: Boolean = false
    private var searchEnabled: Boolean = false
    /**
     * Millisecond timestamp of the latest request. Responses whose cursor differs from it are
     * treated as stale.
     */
    private var lastRequestId: Long? = null

    fun setSearching(value: Boolean) {
        searching = value
    }

    private fun handleSingleResult(result: Result<SearchOutcome, ArticleSearchResult>) {
        if (result.isFailure) {
            when (val failure = result.failure!!) {
                is SearchOutcome.Empty -> {
                    searching = false
                    view.showProgress(false)
                }
                is SearchOutcome.Failure -> {
                    searching = false
                    // Status code 2 hides the keyboard and codes 61 to 63 show it. Both only stop
                    // the progress indicator and leave the list untouched.
                    if (failure.statusCode == 2) {
                        view.showProgress(false)
                        view.hideKeyboard()
                    } else if (failure.statusCode == 61 || failure.statusCode == 62 || failure.statusCode == 63) {
                        view.showProgress(false)
                        view.showKeyboard()
                    } else {
                        // Other failures are acted on only when retryAfter equals lastRequestId,
                        // so a failure from a superseded request changes nothing on screen.
                        if (lastRequestId == failure.retryAfter) {
                            view.showProgress(false)
                            // With more pages expected, an error is shown. Otherwise the trailing
                            // footer is swapped for a retry row, which onRetry later turns back
                            // into a CoverSettingItem.
                            if (pageState.hasMore) {
                                view.showError(failure.failureDescription)
                            } else {
                                val lastItem = items.lastOrNull()
                                if (lastItem is CoverSettingItem) {
                                    items.remove(lastItem)
                                }
                                items.add(TapToRetryItem(true, null))
                                view.setSuggestions(items)
                            }
                        }
                    }
                }
                is SearchOutcome.Success -> {
                    // Success outcomes get the same staleness check on cursor; visibility follows
                    // hasMore and the loading state is its inverse.
                    if (lastRequestId != failure.cursor) {
                        return
                    }

                    searching = false
                    view.showProgress(false)
                    view.setResultsVisible(failure.hasMore)
                    view.setLoadingState(!failure.hasMore)
                }
            }

            return
        }

        val searchResult = result.success!!
        // Example: a search at 1000 sets lastRequestId to 1000, and a new search at 1500 sets it
        // to 1500. A response whose nextCursor is 1000 then returns here without touching the
        // list.
        if (lastRequestId != searchResult.nextCursor) {
            return
        }

        // A first page replaces the list and tab state instead of appending to them.
        if (pageState.isFirstPage()) {
            items.clear()
            resetTabState()
        }

        // When the list is empty and the view already shows results, the suggest state (if any)
        // and a placeholder are seeded ahead of the articles.
        if (items.isEmpty()) {
            if (view.hasResults()) {
                view.getSuggestState()?.let { items.add(it) }
                items.add(PlaceholderItem())
            }
        }
        // The trailing footer is removed so the new page lands before it. It is re-added below
        // only when pageState.isFailed().
        if (items.isNotEmpty()) {
            val lastItem = items.last()
            if (lastItem is CoverSettingItem) {
                items.removeAt(items.size - 1)
            }
        }

        items.addAll(itemMappingList(searchResult.articles))
        if (pageState.isFailed()) {
            items.add(CoverSettingItem())
        }
        view.setSuggestions(items)

        searching = false
        view.showProgress(false)
        pageState.hasMore = false
    }

    private fun handleSearchResults(firstResult: Result<SearchOutcome, ArticleSearchResult>, result: Result<SearchOutcome, ArticleSearchResult>) {
        // Articles reach the tab only when the first request succeeded and this one did not fail;
        // otherwise the tab is reset.
        if ((firstResult.isSuccess || firstResult.failure is SearchOutcome.Success) && !result.isFailure) {
            pushArticles(result.success!!.articles)
        } else {
            resetTabState()
        }
    }

    private fun pushArticles(articles: List<Article>) {
        // Both tab helpers do nothing when intentData or its firstInput is null.
        val tabKey = intentData?.firstInput ?: return
        searchViewModel?.updateArticles(tabKey, articles)
    }

    private fun resetTabState() {
        val tabKey = intentData?.firstInput ?: return
        searchViewModel?.resetTab(tabKey)
    }

    private fun searchArticle(keyword: String, filterSearchData: FilterSearchData?) {
        // Prevent recalling API if already researching
        if (searching) return

        // The flag and id are set before launching, so a second call made while this one is in
        // flight returns early, and the handlers compare against this id.
        searching = true
        lastRequestId = currentTime()
        // Main dispatcher, so the handlers mutate items and call the view on the main thread.
        scope.launch(Dispatchers.Main) {
            val results = listOf(
                async {
                    // isFirstPage receives searchEnabled. lastRequestId is passed as the timestamp
                    // and later checked against the response's cursor.
                    articleManager.requestSearchArticles(
                        keyword = keyword,
                        filter = filterSearchData,
                        timestamp = lastRequestId,
                        isFirstPage = searchEnabled,
                        pageState = pageState,
                        query = getArticleQuery(),
                    )
                },
            )
            val results2 = results.awaitAll()
            val firstResult = results2.first()
            val result = results2.getOrNull(1)

            handleSingleResult(firstResult)

            if (result != null) {
                handleSearchResults(firstResult, result)
            }
        }
    }

    override fun onTextSubmitted(currentText: String, filterSearchData: FilterSearchData) {
        searchArticle(currentText, filterSearchData)
    }

    override fun onClear() {
        // The guard is cleared first so the searchWithFilter below is not blocked by a request
        // still in flight. The default filter is used when the view has none.
        searching = false
        view.hideSuggestions()
        searchWithFilter(view.getQuery(), view.getSearchOptions() ?: FilterSearchData.createDefault())
    }

    override fun applySearchFilter(
        filterSearchData: FilterSearchData?,
        pageType: PageType?,
        articleSpecies: ArticleSpecies?,
        sortBy: SortBy?,
        category: Category?,
    ): FilterSearchData {
        // Null arguments fall back to ALL species, category id -1 with an empty name, ARTICLE_NAME
        // sort and ALL page type. A null filterSearchData returns the default and ignores every
        // other argument.
        return filterSearchData?.copy(
            articleSpecies = articleSpecies ?: ArticleSpecies.ALL,
            categoryId = category?.id ?: -1,
            categoryName = category?.name ?: "",
            sortBy = sortBy ?: SortBy.ARTICLE_NAME,
            pageType = pageType ?: PageType.ALL,
        ) ?: FilterSearchData.createDefault()
    }

    override fun onRetry() {
        searching = false
        // last() throws NoSuchElementException on an empty list, so this expects items to hold at
        // least one entry.
        val lastItem = items.last()
        if (lastItem is TapToRetryItem) {
            items[items.size - 1] = CoverSettingItem()
            view.setSuggestions(items)
        }
        searchArticle(view.getQuery(), view.getSearchOptions())
    }

    override fun onDestroyView() {
        // Pairs with the register call in refreshSearch.
        EventBus.unregister(this)
    }

    override fun onItemClicked(articleItemViewModel: ListItem2) {
        view.onItemLongClicked(articleItemViewModel)
    }

    override fun refreshSearch() {
        EventBus.register(this)

    }

    override fun onTagSelected(model: TagViewModel) {
    }

    fun restoreList() {
        // Re-renders the retained list without issuing a request.
        view.setSuggestions(items)
    }

    override fun searchWithFilter(searchText: String, filterSearchData: FilterSearchData) {
        // Clears the view, list, tab state and paging before searching, so the next response
        // starts a fresh list.
        view.clearResults()
        items.clear()
        resetTabState()
        pageState.reset()
        searchArticle(searchText, filterSearchData)
    }

    override fun setSearchEnabled(isEnabled: Boolean) {
        searchEnabled = isEnabled
    }

    private fun getArticleQuery(): ArticleQuery {
        return ArticleQuery.Default
    }

    private fun currentTime(): Long = System.currentTimeMillis()

    /**
     * A null or unrecognised firstInput maps to 0, the same as "all".
     */
    private fun resolveSearchType(intentData: SingleInputIntentData?): Int = when (intentData?.firstInput) {
        "all" -> 0
        "articleName" -> 1
        "authorName" -> 2
        "summaryStory" -> 3
        else -> 0
    }
}
