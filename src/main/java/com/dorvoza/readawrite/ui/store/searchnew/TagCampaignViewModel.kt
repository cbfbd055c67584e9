/*
 * Loads a tag campaign's articles page by page and exposes them as a single UI state. A page
 * counter held in a StateFlow drives loading: a collector started at construction calls
 * getArticles for each new page value, so loadMore only bumps the counter and refresh resets it to
 * 1. Each load merges the article covers already shown with the new result, then appends a loading
 * cover item when more pages exist or a retry item after a failure. The loadJob handle keeps
 * refresh and loadMore from starting while a request is still running. Article clicks reach the
 * screen through a channel exposed as a flow.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.articlecard.ArticleCoverItem
import app.store.articlecard.toCoverItems
import app.binding.adapters.BasePresenter
import app.binding.adapters.ItemInteractionListener
import app.callback3.ApiError.ApiFail
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.model3.ArticleDetailPageItem
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.articles.search.ArticleQuery
import app.articles.search.ISearchArticleManager
import app.utils.CountFormatter

public class TagCampaignViewModel(savedStateHandle: SavedStateHandle, private val searchArticleManager: ISearchArticleManager) :
    ViewModel(),
    ItemInteractionListener,
    BasePresenter {
    /**
     * The non-null assertion makes construction throw if the saved state holds no initial data
     * under this key.
     */
    private val initialData = savedStateHandle.get<TagCampaignActivity.InitialData>("ARG_INITIAL_DATA")!!

    public val tagName: String = initialData.campaignName
    private val articlesState = MutableStateFlow<CampaignUiEvent>(CampaignUiEvent.Loading)
    public val articles: StateFlow<CampaignUiEvent> = articlesState

    /**
     * Starts at 1, so the collector in init loads the first page as soon as it runs.
     */
    private val pageState = MutableStateFlow(1)

    /**
     * With the default capacity, each send waits in its coroutine until the screen collects the
     * click, and receiveAsFlow hands each click to only one collector.
     */
    private val articleClickChannel = Channel<ArticleDetailPageItem>()
    public val articleClicks: Flow<ArticleDetailPageItem> = articleClickChannel.receiveAsFlow()

    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            // StateFlow drops a value equal to the current one, so assigning the same page number
            // again starts no load.
            pageState.collect { page -> getArticles(page) }
        }
    }

    private fun getArticles(page: Int) {
        loadJob = viewModelScope.launch {
            // Resetting to Loading before the read below means a first-page failure always shows
            // the full-screen retry, and a first-page success never keeps old items.
            if (page == 1) {
                articlesState.value = CampaignUiEvent.Loading
            }
            val currentStateListItems = articlesState.value
            // A list ending in a retry item gets the loading item back before the next request.
            if (currentStateListItems is CampaignUiEvent.ShowItems && currentStateListItems.items.lastOrNull() is TapToRetryItem) {
                articlesState.value = CampaignUiEvent.ShowItems(
                    items = currentStateListItems.items.filterIsInstance<ArticleCoverItem>() + listOf(CoverSettingItem())
                )
            }

            val result = searchArticleManager.searchArticleByTagSuspend(
                tagIds = initialData.tagId,
                excludeTagIds = initialData.tagGroupId,
                filter = FilterSearchData.createDefault(),
                timestamp = System.currentTimeMillis(),
                page = page,
                query = ArticleQuery.Default,
                keyword = initialData.projectNameFilter
            )
            if (result.isFailure) {
                val throwable = result.failure!!.first
                val errorMessage = CountFormatter.toMessage(throwable)
                // For an ApiFail with code 21 no retry item is appended, so the list ends on an
                // article cover and loadMore finds nothing to act on.
                val isRestrictedAccountError = (throwable as? ApiFail)?.let { apiFail -> apiFail.code == 21 } == true

                articlesState.value = when (currentStateListItems) {
                    is CampaignUiEvent.ShowItems -> {
                        // Earlier pages stay visible; filterIsInstance drops the trailing loading
                        // item before the optional small retry item is added.
                        CampaignUiEvent.ShowItems(
                            items = currentStateListItems.items.filterIsInstance<ArticleCoverItem>() +
                                listOfNotNull(if (isRestrictedAccountError) null else TapToRetryItem(enabled = true, message = errorMessage, type = TapToRetryType.SMALL_ITEM))
                        )
                    }

                    is CampaignUiEvent.ShowTapToRetry, CampaignUiEvent.Loading -> {
                        CampaignUiEvent.ShowTapToRetry(
                            tapToRetryViewModel = TapToRetryItem(enabled = true, message = errorMessage, type = TapToRetryType.NORMAL_ITEM)
                        )
                    }
                }
            } else {
                // With 20 covers already shown, 10 new articles and hasMore true, the list becomes
                // 31 items ending in a CoverSettingItem, which lets loadMore request the next
                // page.
                val search = result.success!!
                val newItems = search.articles.toCoverItems()
                val previousItems = if (currentStateListItems is CampaignUiEvent.ShowItems) {
                    currentStateListItems.items.filterIsInstance<ArticleCoverItem>()
                } else {
                    emptyList()
                }
                articlesState.value = CampaignUiEvent.ShowItems(
                    items = previousItems + newItems + listOfNotNull(if (search.hasMore) CoverSettingItem() else null)
                )
            }
        }
    }

    /**
     * Changing the page to 1 lets the collector start the load; when the page is already 1 the
     * StateFlow would ignore the assignment, so the load is started directly.
     */
    private fun refreshArticles() {
        if (loadJob?.isActive == true) {
            return
        }

        if (pageState.value != 1) {
            pageState.value = 1
        } else {
            getArticles(1)
        }
    }

    public fun onPullRefresh() {
        refreshArticles()
    }

    override fun onItemClicked(articleItemViewModel: ListItem2) {
        if (articleItemViewModel !is ArticleDetailPageItem) {
            return
        }

        viewModelScope.launch {
            articleClickChannel.send(articleItemViewModel)
        }
    }

    public fun onRetry() {
        refreshArticles()
    }

    override fun onTagSelected(model: TagViewModel) {}

    /**
     * Reloads the current page and, unlike refresh and loadMore, does not check whether loadJob is
     * still active.
     */
    override fun retry() {
        getArticles(pageState.value)
    }

    public fun loadMore() {
        if (loadJob?.isActive == true) {
            return
        }

        val currentListState = articlesState.value
        if (currentListState !is CampaignUiEvent.ShowItems) {
            return
        }
        val listItems = currentListState.items
        // Only a trailing CoverSettingItem moves to the next page. A trailing TapToRetryItem retries
        // the failed page, and an empty list does nothing.
        val lastItem = listItems.lastOrNull() ?: return
        if (lastItem is TapToRetryItem) {
            retry()
        } else if (lastItem is CoverSettingItem) {
            // The new page value is emitted to the collector in init, which then loads that page.
            pageState.value += 1
        }
    }
}
