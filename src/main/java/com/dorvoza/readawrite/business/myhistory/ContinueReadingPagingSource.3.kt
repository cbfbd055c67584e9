/*
 * Drives a paged continue-reading list. It watches the signed-in user, the local chapter history
 * filtered to shelf articles, and the view's active flag. A change of user or of those histories,
 * or a reload, starts a fresh paging session at page 1. Within a session, the first load,
 * loadNextPage and retry each fetch page successPageNo + 1 from the history service, and a scan
 * folds the pages into one ViewState exposed as a StateFlow. PagingState is shared between that
 * flow and the public methods, which read it to decide whether to send a trigger.
 */
package com.dorvoza.readawrite.business.myhistory

import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.repository.ChapterHistoryDao
import app.model3.ListItem2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.callback3.ManagerLocator
import app.api.ServiceLocator
import app.article.species.ArticleActionRepository
import app.callback3.Result
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import storearticle.PromotedArticleItem
import app.utils.CountFormatter

/**
 * The shelf repository defaults to the one held by the locator's history manager, not by the
 * myHistoryManager argument. isViewActive defaults to a flow that stays true, so histories and
 * reloads are then never held back.
 */
class ContinueReadingPagingSource(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val chapterHistoryDao: ChapterHistoryDao = ServiceLocator.getChapterHistoryDao(),
    private val myHistoryManager: MyHistoryService = ManagerLocator.getMyHistoryManager(),
    private val myShelfManager: ArticleActionRepository = ManagerLocator.getMyHistoryManager().myShelfManager,
    private val scope: CoroutineScope,
    private val isViewActive: StateFlow<Boolean> = MutableStateFlow(true),
    private val pageType: PageType?,
    private val isFirstPageOnly: Boolean,
    private val pageSize: Int,
    private val isSortable: Boolean
) {
    /**
     * Written by the flow and read by loadNextPage and retry; it returns to its defaults at the
     * start of each session.
     */
    private val pagingState = MutableStateFlow(PagingState())

    /**
     * The three triggers are counters whose only role is to change value. A reload restarts the
     * session at page 1, while retry and next-page requests ask for successPageNo + 1 within the
     * current session.
     */
    private val reloadTrigger = MutableStateFlow(0)
    private val retryTrigger = MutableStateFlow(0)
    private val nextPageTrigger = MutableStateFlow(0)

    /**
     * Eager sharing starts collection in scope at construction, so the first page loads without a
     * subscriber. This must come after the trigger and state fields, because buildViewStateFlow
     * reads them while it builds the chain.
     */
    private val viewStateFlow = buildViewStateFlow().stateIn(scope, SharingStarted.Eagerly, ViewState.Empty)
    /**
     * Both getters return the same shared flow.
     */
    val viewState: StateFlow<ViewState>
        get() = viewStateFlow
    val observeViewState: StateFlow<ViewState>
        get() = viewStateFlow

    private fun buildViewStateFlow(): Flow<ViewState> {
        // Null users are skipped, and only a switch to a different userId restarts paging.
        val userFlow = userManager.userFlow
            .filterNotNull()
            .distinctUntilChangedBy { user -> user.userId }

        // Histories of articles on the shelf that point at a chapter
        val relevantHistoriesFlow = combine(
            chapterHistoryDao.historyFlow.onEach { },
            myShelfManager.observeIds().onEach { }
        ) { histories, shelfArticleIds ->
            histories
                .filter { history -> history.articleId in shelfArticleIds }
                .filter { history -> !history.chapterId.isNullOrBlank() }
        }
            .map { histories -> histories.distinctBy { it.articleId } }
            .distinctUntilChanged()
            .map { histories -> if (isFirstPageOnly) histories.take(pageSize) else histories }

        // While the view is inactive, history changes are held back. When it becomes active, the
        // latest list passes if it differs from the last one that passed.
        val relevantHistoriesWithIsActive = combine(relevantHistoriesFlow, isViewActive) { histories, isActive ->
            histories to isActive
        }
            .filter { (_, isActive) -> isActive }
            .distinctUntilChangedBy { (histories, _) -> histories }
            .onEach { }

        // reloadTrigger starts at 0, so the first active emission opens the initial session.
        // Reloads made while inactive pass once the view is active again.
        val retryWithViewActive = combine(reloadTrigger, isViewActive) { count, isActive -> count to isActive }
            .filter { (_, isActive) -> isActive }
            .distinctUntilChangedBy { (count, _) -> count }
            .map { }
            .onEach { }

        // Paging starts over whenever a reload happens or the relevant histories change
        val sessionResetFlow = merge(retryWithViewActive, relevantHistoriesWithIsActive.map { })
            .onEach { }

        // A new userId cancels the running session and collects the reset signals again, which
        // opens a new one.
        val flattenedFlow = userFlow.flatMapLatest {
            sessionResetFlow.flatMapLatest {
                // Resetting here, before the new inner flow is collected, makes the session's
                // first request ask for page 1.
                pagingState.value = PagingState()
                // drop(1) skips the value each StateFlow replays on collection, so only increments
                // made after the session began request a page; flowOf(Unit) issues the first
                // request.
                merge(flowOf(Unit), nextPageTrigger.drop(1).map { }, retryTrigger.drop(1).map { })
                    .map {
                        // successPageNo only moves on success, so a retry after a failure asks
                        // again for the failed page. For example, after pages 1 and 2 succeed and
                        // page 3 fails, a retry loads page 3.
                        val pageNo = pagingState.value.successPageNo + 1
                        pagingState.update { it.copy(isLoading = true) }
                        try {
                            val items = myHistoryManager.loadContinueReading(pageType, pageNo, pageSize, isSortable)
                            // hasNextPage is false in first-page-only mode or when a page comes
                            // back short. With pageSize 20, a page of 20 items keeps paging and a
                            // page of 12 stops it.
                            pagingState.update {
                                it.copy(
                                    successPageNo = pageNo,
                                    accumulatedArticleCount = it.accumulatedArticleCount + items.size,
                                    hasNextPage = !isFirstPageOnly && items.size >= pageSize,
                                    isLoading = false
                                )
                            }
                            ViewState.Loaded(items)
                        } catch (e: CancellationException) {
                            // Rethrown so that flatMapLatest can cancel a load when a new user,
                            // new histories or a reload replace the session.
                            throw e
                        } catch (e: Exception) {
                            pagingState.update { it.copy(isLoading = false) }
                            ViewState.Error(e.message.orEmpty())
                        }
                    }
                    .scan(ScanAccumulator(isFirstPage = true, viewState = ViewState.Loading)) { accumulator, page ->
                        val previousItems = when (val last = accumulator.viewState) {
                            is ViewState.Loaded -> last.items
                            is ViewState.Refreshed -> last.items
                            is ViewState.ErrorWithItems -> last.items
                            else -> emptyList()
                        }
                        // With pageSize 20: page 1 of 20 items gives Refreshed(20), page 2 of 15
                        // gives Loaded(35), and a failing page 3 gives ErrorWithItems with those
                        // 35. A retry that returns 5 then gives Loaded(40). An empty first page
                        // gives Empty.
                        val nextViewState = when (page) {
                            is ViewState.Loaded -> when {
                                accumulator.isFirstPage && page.items.isEmpty() -> ViewState.Empty
                                accumulator.isFirstPage -> ViewState.Refreshed(page.items)
                                else -> ViewState.Loaded(previousItems + page.items)
                            }
                            is ViewState.Error ->
                                if (previousItems.isEmpty()) page else ViewState.ErrorWithItems(page.message, previousItems)
                            else -> page
                        }
                        // isFirstPage stays true only while the first page keeps failing, so a
                        // later successful retry still yields Refreshed or Empty instead of
                        // appending.
                        ScanAccumulator(
                            isFirstPage = accumulator.isFirstPage && nextViewState is ViewState.Error,
                            viewState = nextViewState
                        )
                    }
                    .map { it.viewState }
            }
        }.onEach { viewState ->
            while (true) {
                val oldState = pagingState.value
                // The compare-and-set repeats until lastViewState is written without overwriting
                // concurrent changes to the other fields.
                if (pagingState.compareAndSet(oldState, oldState.copy(lastViewState = viewState))) {
                    break
                }
            }
        }

        return flattenedFlow
    }

    fun loadNextPage() {
        val state = pagingState.value
        // No trigger is sent once a short page or first-page-only mode has cleared hasNextPage.
        if (!state.hasNextPage) return
        nextPageTrigger.value = nextPageTrigger.value + 1
    }

    fun reload() {
        // The new count passes through retryWithViewActive and starts a new session from page 1
        // once the view is active.
        reloadTrigger.value = reloadTrigger.value + 1
    }

    fun retry() {
        val state = pagingState.value
        // Nothing to retry before a page has succeeded unless the first load failed; retry is also
        // ignored while a load is in flight, which would otherwise duplicate it.
        if (state.successPageNo == 0 && state.lastViewState !is ViewState.Error) return
        if (state.isLoading) return
        retryTrigger.value = retryTrigger.value + 1
    }

    /**
     * Loaded holds the items after a later page is appended, and Refreshed holds a session's first
     * page. ErrorWithItems keeps the items already shown when a later page fails.
     */
    sealed class ViewState {
        object Loading : ViewState()
        class Loaded(val items: List<ListItem2>) : ViewState()
        class Refreshed(val items: List<ListItem2>) : ViewState()
        class ErrorWithItems(val message: String, val items: List<ListItem2>) : ViewState()
        object Empty : ViewState()
        object Completed : ViewState()
        class Error(val message: String) : ViewState()
    }

    /**
     * successPageNo is the last page loaded successfully in the session, 0 before any.
     * lastViewState mirrors the latest emitted state, so retry can tell whether the first load
     * failed.
     */
    private data class PagingState(
        val successPageNo: Int = 0,
        val accumulatedArticleCount: Int = 0,
        val hasNextPage: Boolean = true,
        val isLoading: Boolean = false,
        val lastViewState: ViewState = ViewState.Empty
    )

    /**
     * Pairs the state being built with whether the session still awaits its first successful page.
     */
    private data class ScanAccumulator(val isFirstPage: Boolean, val viewState: ViewState)
}

/**
 * One page of the continue-reading list from the web service, as promoted-article items; a failed
 * call throws with the error's message, which the pager shows.
 */
private suspend fun MyHistoryService.loadContinueReading(pageType: PageType?, pageNo: Int, pageSize: Int, isSortable: Boolean): List<ListItem2> {
    // A null pageType asks for PageType.ALL.
    val result: Result<Status, MyHistoryPage> = fetchPage(pageType ?: PageType.ALL, pageNo, pageSize, true)
    // A missing success value becomes an exception whose message the pager puts into an Error
    // state.
    val page = result.success ?: throw IllegalStateException(CountFormatter.getErrorMessage(result.failure?.parseToGenericWebServiceFailure()))
    // With sorting, the newest reading date comes first.
    val articles = if (isSortable) page.articles.sortedByDescending { it.readingDateObj } else page.articles
    return articles.map {
        // Null text fields become empty strings. The cover type is the first one whose type
        // matches unpromotedImgPath, falling back to SHOW_COVER when none matches.
        PromotedArticleItem(
            it.articleGuid, it.articleName.orEmpty(), it.authorName.orEmpty(), it.coverImgPath.orEmpty(),
            UnPromotedCoverType.values().firstOrNull { type -> type.type == it.unpromotedImgPath } ?: UnPromotedCoverType.SHOW_COVER,
            null, it.chapterGuid.orEmpty(), it.articleSpecies.orEmpty(), 0
        )
    }
}
