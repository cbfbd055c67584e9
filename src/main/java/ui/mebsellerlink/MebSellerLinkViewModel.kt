/*
 * Drives a paged book search screen: actions and list callbacks come in through handleAction,
 * onLoadMore and onBookItemClick. Each search runs in a coroutine through searchBooks, and its
 * outcome is published as a ViewState on uiState. A Pagination value kept across calls holds the
 * keyword, the last page and the item counts. A new search resets it, and every later page request
 * reads it to pick the next page and to decide whether a trailing CoverSettingItem is shown. The
 * Idle/Loading load state, switched by StartLoading and Reset, drives two visibility flags and
 * decides whether the verified user's id goes into the query.
 */
package ui.mebsellerlink

import app.binding.adapters.BasePresenter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Lifecycle
import app.bookstore.BookItem
import app.bookstore.fromBook
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserManager
import app.model3.CoverSettingItem
import app.model3.LifeCycleViewModel
import app.model3.ListItem2 as ListItem
import app.model3.TapToRetryItem
import app.ui.util.EventBus
import app.articles.usecase.SearchBooksUseCase
import app.articles.usecase.SearchBooksUseCase.SearchBooksResult
import app.articles.usecase.SearchBooksUseCase.SearchBooksResult.SearchBooksFailure
import app.utils.Logger2
import app.utils.SingleLiveEvent
import app.utils.UiHelper

internal class MebSellerLinkViewModel(
    private val userManager: UserManager,
    private val searchMebBooks: SearchBooksUseCase,
    lifeCycle: Lifecycle,
    savedStateHandle: SavedStateHandle
) : LifeCycleViewModel(
    lifeCycle = lifeCycle,
    savedStateHandle = savedStateHandle
), BookClickListener, BasePresenter {

    /**
     * One entry per user intent; handleAction maps each one to a handler or to a load-state
     * change.
     */
    sealed class Action {
        object ClickSearch : Action()
        object Reset : Action()
        object StartLoading : Action()
        object Retry : Action()
        object ScrollToLastItem : Action()
    }

    /**
     * Only StartLoading and Reset change this value; besides the two derived visibility flags it
     * also gates the owner id in searchBooks.
     */
    sealed class LoadState {
        object Idle : LoadState()
        object Loading : LoadState()
    }

    private val _loadState = MutableLiveData<LoadState>(LoadState.Idle)
    /**
     * Two-way search text; only a fresh search reads it, while later pages reuse the keyword
     * stored in pagination.
     */
    val keyword = MutableLiveData("")

    /**
     * Result of one request: page is the number that was asked for, not one read from the
     * response, and totalCount is the server's total across all pages.
     */
    private class SearchPage(
        val keyword: String,
        val page: Int,
        val totalCount: Int,
        val items: List<BookItem>
    )

    /**
     * Progress of the current search across calls; currentItemCount is the running sum of book
     * items received so far.
     */
    data class Pagination(
        val keyword: String,
        val currentPage: Int,
        val totalItemCount: Int,
        val currentItemCount: Int
    ) {
        // True while more items remain to fetch. Example: a total of 45 with 40 loaded gives true;
        // after 5 more, 45 is not below 45, so it gives false. Both factory values give false
        // because totalItemCount is -1.
        val hasResults: Boolean
            get() = totalItemCount > 0 && currentItemCount < totalItemCount

        companion object {
            /**
             * Value before any search has run, so scroll and load-more requests are ignored.
             */
            fun empty(): Pagination {
                return Pagination("", -1, -1, -1)
            }
            /**
             * Used at the start of a new search: currentPage 0 makes the default page in
             * searchBooks equal 1.
             */
            fun initialPage(): Pagination {
                return Pagination("", 0, -1, 0)
            }
        }
    }

    /**
     * Screen state; each subclass sets one flag through the constructor, and isVisible tells the
     * handlers whether a new request may start.
     */
    sealed class ViewState(
        val itemsVisible: Boolean = false,
        val hasResults: Boolean = false,
        val initial: Boolean = false,
        val emptyResult: Boolean = false,
        val showsRetry: Boolean = false,
        val showsErrorWithoutRetry: Boolean = false
    ) {

        open val isVisible: Boolean
            get() = true

        object InitialState : ViewState(initial = true)

        /**
         * Not visible, so a second search click while the first one is running is ignored.
         */
        object LoadingState : ViewState(hasResults = true) {
            override val isVisible: Boolean
                get() = false
        }

        object EmptyState : ViewState(emptyResult = true)

        data class ShowErrorWithoutRetry(val model: TapToRetryItem) : ViewState(showsErrorWithoutRetry = true)

        data class ShowRetry(val model: TapToRetryItem) : ViewState(showsRetry = true)

        /**
         * subState is mutable and is changed in place by handleOnScrollToLastItem without
         * republishing; only IdleSubState lets a new search or a scroll-triggered page start.
         */
        class ItemsState(val items: List<ListItem>, var subState: ItemsSubState) : ViewState(itemsVisible = true) {

            override val isVisible: Boolean
                get() = subState == ItemsSubState.IdleSubState

            sealed class ItemsSubState {
                object IdleSubState : ItemsSubState()
                object RetryingSubState : ItemsSubState()
                object AppendingSubState : ItemsSubState()
            }
        }
    }

    val uiState: MutableLiveData<ViewState> = MutableLiveData<ViewState>(ViewState.InitialState)

    private val _sellerLinkAllowed = MutableLiveData<Boolean>()
    val sellerLinkAllowed: LiveData<Boolean> = _sellerLinkAllowed

    /**
     * Both are derived from _loadState, which holds only Idle or Loading, so at most one of them
     * is true at a time.
     */
    val loadingVisible: LiveData<Boolean> = _loadState.map { it == LoadState.Loading }
    val idleVisible: LiveData<Boolean> = _loadState.map { it == LoadState.Idle }

    val snackbarEvent = SingleLiveEvent<Boolean>()

    /**
     * Shared by all three search paths; it is replaced at the start of a search and updated after
     * each successful page.
     */
    private var pagination = Pagination.empty()

    /**
     * Reads the current user inside launchWhenCreated; a missing user counts as not verified, so
     * seller links are off.
     */
    init {
        launchWhenCreated {
            val user = userManager.currentUser
            _sellerLinkAllowed.setValue(user?.isVerifiedUser ?: false)
        }
    }

    /**
     * Retry reruns the first-page search, so it also needs a visible state; while ItemsState is in
     * AppendingSubState it does nothing.
     */
    private fun handleOnRetry() = handleOnClickSearch()

    /**
     * Ignored when no state is set or the state is not visible, such as LoadingState or an
     * ItemsState that is not idle. It shows LoadingState first, then resets pagination before
     * calling searchBooks so that the default page becomes 1.
     */
    private fun handleOnClickSearch() {
        val state = uiState.getValue()
        if (state == null || !state.isVisible) return
        uiState.setValue(
            ViewState.LoadingState
        )
        launch {
            pagination = Pagination.initialPage()
            val result = searchBooks()
            if (result.isFailure) {
                val failure = result.failure!!
                // Failures map to states as follows: not found shows the empty view, maintenance
                // shows its message without retry, OtherFail shows its own message with retry, and
                // any other failure shows retry with a generic string.
                val success: ViewState = when (failure) {
                    SearchBooksFailure.NotFoundFailure -> {
                        ViewState.EmptyState
                    }
                    is SearchBooksResult.OtherFail -> {
                        ViewState.ShowRetry(
                            TapToRetryItem(true, failure.message)
                        )
                    }
                    is SearchBooksFailure.MaintenanceFailure -> {
                        ViewState.ShowErrorWithoutRetry(
                            TapToRetryItem(true, failure.message)
                        )
                    }
                    else -> {
                        ViewState.ShowRetry(
                            TapToRetryItem(
                                true,
                                UiHelper.getString3(R.string.popup_message_search_error)
                            )
                        )
                    }
                }
                uiState.setValue(
                    success
                )
                return@launch
            }
            val page = result.success!!

            // Example: keyword "x", page 1, a total of 45 and 20 items give hasResults true, so
            // the list ends with a CoverSettingItem.
            val initialPage = Pagination(
                page.keyword,
                page.page,
                page.totalCount,
                page.items.size
            )
            pagination = initialPage

            val list = page.items.toMutableList<ListItem>()
            // More pages remain: append a trailing item
            if (pagination.hasResults) {
                list.add(CoverSettingItem())
            }
            uiState.setValue(
                ViewState.ItemsState(
                    items = list.toList(),
                    subState = ViewState.ItemsState.ItemsSubState.IdleSubState
                )
            )
        }
    }

    /**
     * Fetches the next page when the end of the list is reached; it needs remaining items, an
     * ItemsState and IdleSubState.
     */
    private fun handleOnScrollToLastItem() {
        if (!pagination.hasResults) return
        val state = uiState.getValue()
        if (state !is ViewState.ItemsState) return

        if (!state.isVisible) return
        // Set in place before launching, so a repeated scroll or onLoadMore sees RetryingSubState
        // and returns.
        state.subState = ViewState.ItemsState.ItemsSubState.RetryingSubState
        launch {
            // Uses the stored keyword, not the current text, so every page stays on the same
            // query; page defaults to currentPage + 1.
            val result = searchBooks(pagination.keyword)
            if (result.isFailure) {
                val failure = result.failure!!
                // Maintenance replaces the whole list with a message; other failures keep the
                // loaded books and end the list with a tap-to-retry item.
                if (failure is SearchBooksFailure.MaintenanceFailure) {
                    uiState.setValue(
                        ViewState.ShowErrorWithoutRetry(
                            TapToRetryItem(true, failure.message)
                        )
                    )
                    return@launch
                }
                // filterIsInstance drops the trailing CoverSettingItem or an earlier retry item,
                // so only books remain before the new trailer.
                val list = state.items.filterIsInstance<BookItem>().toMutableList<ListItem>()
                list += TapToRetryItem(true, null)
                uiState.setValue(
                    ViewState.ItemsState(
                        items = list.toList(),
                        subState = ViewState.ItemsState.ItemsSubState.AppendingSubState
                    )
                )
                return@launch
            }
            val page = result.success!!

            val list = state.items
                .filterIsInstance<BookItem>()
            val newItems = page.items.toMutableList()
            val items = ArrayList<ListItem>().apply {
                addAll(list)
                addAll(newItems)
            }

            // Example: with 20 loaded, page 2 brings 20 more of 45, so currentItemCount becomes 40
            // and a CoverSettingItem is appended; page 3 brings 5 items, reaches 45, and no
            // trailer is added.
            pagination = pagination.copy(
                currentPage = page.page,
                totalItemCount = page.totalCount,
                currentItemCount = pagination.currentItemCount + newItems.size
            )
            if (pagination.hasResults) {
                items.add(CoverSettingItem())
            }
            uiState.setValue(
                ViewState.ItemsState(
                    items = items.toList(),
                    subState = ViewState.ItemsState.ItemsSubState.IdleSubState
                )
            )
        }
    }

    /**
     * The defaults are evaluated at each call, so the query, owner id and page number reflect
     * keyword, the user, _loadState and pagination at that moment. Book results are mapped with
     * fromBook, and failures are passed through unchanged.
     */
    private suspend fun searchBooks(
        q: String = keyword.getValue() ?: "",
        // The user's own id is only sent for verified users in the Loading state
        ownerId: String? = userManager.currentUser?.userId?.takeIf {
            (userManager.currentUser?.isVerifiedUser ?: false) && _loadState.getValue() == LoadState.Loading
        },
        page: Int = pagination.currentPage + 1
    ): Result<SearchBooksResult, SearchPage> {
        // Logs the query, owner id and page for every request.
        Logger2.logTagged("testna CALL_API", "keyword:$q publisherId:$ownerId page:$page")
        val result = searchMebBooks.searchBooks(q, ownerId, page)
        if (result.isFailure) return failure(result.failure!!)
        val value = result.success!!
        val books = value.bookList.map { it.fromBook() }
        return success(
            SearchPage(
                keyword = q,
                page = page,
                totalCount = value.count,
                items = books,
            )
        )
    }

    /**
     * Called by the list when more items are wanted. When nothing is left to fetch, it only strips
     * any trailer from an ItemsState and marks it idle.
     */
    override fun onLoadMore() {
        val state = uiState.getValue()
        if (!pagination.hasResults) {
            if (state is ViewState.ItemsState) {
                uiState.setValue(
                    ViewState.ItemsState(
                        items = state.items.filterIsInstance<BookItem>(),
                        subState = ViewState.ItemsState.ItemsSubState.IdleSubState
                    )
                )
            }
            return
        }
        if (state !is ViewState.ItemsState) return
        // A page request is already running, so this call is dropped.
        if (state.subState == ViewState.ItemsState.ItemsSubState.RetryingSubState) return
        // The trailer and RetryingSubState are published before the request starts, so the list
        // shows the trailer and later calls return early.
        val list = state.items
            .filterIsInstance<BookItem>()
            .toMutableList<ListItem>()
            .apply { add(CoverSettingItem()) }
        uiState.setValue(
            ViewState.ItemsState(
                items = list.toList(),
                subState = ViewState.ItemsState.ItemsSubState.RetryingSubState
            )
        )
        launch {
            val result = searchBooks(pagination.keyword)
            if (result.isFailure) {
                val failure = result.failure!!
                if (failure is SearchBooksFailure.MaintenanceFailure) {
                    uiState.setValue(
                        ViewState.ShowErrorWithoutRetry(
                            TapToRetryItem(true, failure.message)
                        )
                    )
                    return@launch
                }
                // state is the value read before the Retrying republish, so its items still
                // include the old trailer; only books are kept.
                val items = state.items.filterIsInstance<BookItem>().toMutableList<ListItem>()
                items += TapToRetryItem(true, null)
                uiState.setValue(
                    ViewState.ItemsState(
                        items = items.toList(),
                        subState = ViewState.ItemsState.ItemsSubState.AppendingSubState
                    )
                )
                return@launch
            }
            val page = result.success!!

            val items = state.items.filterIsInstance<BookItem>()
            val newItems = page.items.toMutableList()
            val list = ArrayList<ListItem>().apply {
                addAll(items)
                addAll(newItems)
            }

            // Same count update as the scroll path: the size of the new page is added to the
            // running total.
            pagination = pagination.copy(
                currentPage = page.page,
                totalItemCount = page.totalCount,
                currentItemCount = pagination.currentItemCount + newItems.size
            )

            if (pagination.hasResults) {
                list.add(CoverSettingItem())
            }

            uiState.setValue(
                ViewState.ItemsState(
                    items = list.toList(),
                    subState = ViewState.ItemsState.ItemsSubState.IdleSubState
                )
            )
        }
    }

    /**
     * Posts the tapped item, wrapped in BookItemHolder, to EventBus and fires the snackbar event
     * with true.
     */
    override fun onBookItemClick(viewModel: BookItem) {
        EventBus.post(BookItemHolder(viewModel))
        snackbarEvent.post(true)
    }

    /**
     * StartLoading and Reset only switch _loadState; they neither change uiState nor start a
     * search.
     */
    fun handleAction(action: Action) {
        when (action) {
            Action.Retry -> handleOnRetry()
            Action.Reset -> _loadState.setValue(LoadState.Idle)
            Action.ClickSearch -> handleOnClickSearch()
            Action.ScrollToLastItem -> handleOnScrollToLastItem()
            Action.StartLoading -> _loadState.setValue(LoadState.Loading)
        }
    }
}
