/*
 * Holds the state behind a screen of the user's own lists and the lists they follow, switched by a
 * filter. Two paged flows are keyed on the user's anonymous flag: an anonymous user gets empty
 * pages, and anyone else gets lists from the list manager, with the followed lists reloading on
 * sync times. The screen reports Paging load states back through updateLoadState, and these are
 * combined with the anonymous flag into a single UI state. One-off events reach the screen through
 * conflated channels.
 */
package com.dorvoza.readawrite.ui.myreading.mylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.GenericPagingException
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.ui.ListAdapterHolder
import com.dorvoza.readawrite.utils.ShareAction
import app.callback3.ApiError
import app.callback3.ManagerLocator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.mylistitem.MyListUiEvent
import app.mylistitem.mapToMyListReadingItemViewModel
import app.mylist.ListFilter
import app.mylist.ListFilterItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.mylist4.UserListItem
import app.binding.adapters.BasePresenter
import app.utils.CountFormatter
import app.utils.UiHelper

class MyListViewModel : ViewModel(), ListAdapterHolder, BasePresenter, ISettingManager.OnTextSizeChangedListener {

    private val userManager = ManagerLocator.getUserManager()

    private val myListManager = ManagerLocator.getMyListManager()

    private val settingManager = ManagerLocator.getSettingManager()

    private val headerState = TapToRetryItem(
        enabled = false,
        message = UiHelper.getString(R.string.list_not_found),
        type = TapToRetryType.FULL_ITEM
    )

    private val filterState = MutableStateFlow<ListFilter>(ListFilter.MY_LIST)

    private val filterFlow = filterState.asStateFlow()

    private val filterController = ListFilterItem(filterFlow)

    /**
     * Holds true while the current user is anonymous, despite its name. Null users are skipped,
     * and the starting value is false when no user is present yet.
     */
    private val isLoggedInFlow = userManager.userFlow.filterNotNull().map { user ->
        user.isAnonymousUser
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        userManager.userFlow.value?.isAnonymousUser ?: false
    )

    private val textSizeState = MutableStateFlow(settingManager.getTitleTextSize())

    /**
     * With a conflated channel, trySend never suspends. An event that is not yet collected is
     * replaced by the next one, and each event reaches only one collector.
     */
    private val itemEventChannel = Channel<MyListUiEvent>(Channel.CONFLATED)
    private val itemEventFlow = itemEventChannel.receiveAsFlow()

    private val eventChannel = Channel<MyListEvent>(Channel.CONFLATED)
    private val eventFlow = eventChannel.receiveAsFlow()

    private val followingState = MutableStateFlow(true)

    /**
     * flatMapLatest cancels the running list query whenever the anonymous flag changes. cachedIn
     * keeps the loaded pages across collectors for the life of viewModelScope.
     */
    private val myListPagingFlow: Flow<PagingData<ListItem2>> =
        isLoggedInFlow.flatMapLatest { isAnonymous ->
            if (isAnonymous) {
                flowOf(PagingData.empty<UserListItem>())
            } else {
                // The flow builder defers fetchUserId until collection, so the suspend call runs
                // again on each restart.
                flow {
                    emitAll(myListManager.getUserLists(fetchUserId(), pageSize()))
                }
            }
        }.map { toListItems(it) }.cachedIn(viewModelScope)

    private val followListPagingFlow: Flow<PagingData<ListItem2>> =
        isLoggedInFlow.flatMapLatest { isAnonymous ->
            if (isAnonymous) {
                flowOf(PagingData.empty<UserListItem>())
            } else {
                // Reload the follow list on each new update time, only while following is enabled
                myListManager.syncTimeFlow
                    .onStart { emit(System.currentTimeMillis()) }
                    .combine(followingState) { updatedAt, isFollowing -> updatedAt to isFollowing }
                    .filter { (_, isFollowing) -> isFollowing }
                    .distinctUntilChangedBy { (updatedAt, _) -> updatedAt }
                    .flatMapLatest { myListManager.getFollowedLists(pageSize()) }
            }
        }.map { toListItems(it) }.cachedIn(viewModelScope)

    private val listGuidChannel = Channel<String>(Channel.CONFLATED)
    private val listGuidFlow = listGuidChannel.receiveAsFlow()

    /**
     * Forwards every list guid from the manager into a local conflated channel until
     * viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            myListManager.listGuidFlow.collect {
                listGuidChannel.trySend(it)
            }
        }
    }

    // Pagination State
    private val loadStateState = MutableStateFlow<CombinedLoadStates?>(null)
    private val pageCountState = MutableStateFlow(0)

    /**
     * Each of the three inputs recomputes the state. Upstream stays active for 5000 ms after the
     * last subscriber leaves.
     */
    private val uiStateFlow = combine(loadStateState, pageCountState, isLoggedInFlow) { loadState, pageCount, isAnonymous ->
        computeUiState(loadState, pageCount, isAnonymous)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        ListUiState.Loading
    )

    private suspend fun fetchUserId(): String = userManager.getCurrentUser().userId

    /**
     * Passes the shared text-size state and item event channel into the item mapping.
     */
    private fun toListItems(pagingData: PagingData<UserListItem>): PagingData<ListItem2> =
        pagingData.mapToMyListReadingItemViewModel(textSizeState, itemEventChannel)

    fun getListGuidFlow() = listGuidFlow

    fun getUiStateFlow() = uiStateFlow

    fun getFilterFlow() = filterFlow

    fun getFilterController() = filterController

    fun getFollowListPagingFlow() = followListPagingFlow

    fun getItemEventFlow() = itemEventFlow

    fun getMyListPagingFlow() = myListPagingFlow

    fun getListEventFlow() = eventFlow

    /**
     * Returns the same flow as getUiStateFlow.
     */
    fun getUiState() = uiStateFlow

    /**
     * Both dismiss and onCancel send the same Dismiss event.
     */
    fun dismiss() {
        emitDismissEvent()
    }

    fun onCancel() {
        emitDismissEvent()
    }

    override fun onRetryClick() {
        eventChannel.trySend(MyListEvent.RetryRequested)
    }

    fun createShareAction(listGuid: String, listTitle: String): ShareAction.Builder.ShareData {
        val imageUrl = myListManager.getShareUrl(listGuid)!!
        return ShareAction.Builder.ShareData(
            url = imageUrl,
            name = listTitle
        )
    }

    private fun emitRefreshEvent() {
        eventChannel.trySend(MyListEvent.Refresh)
    }

    private fun emitDismissEvent() {
        eventChannel.trySend(MyListEvent.Dismiss)
    }

    private fun emitErrorEvent(message: String) {
        eventChannel.trySend(MyListEvent.Error(message))
    }

    fun emitCreateListEvent() {
        eventChannel.trySend(MyListEvent.CreateList)
    }

    /**
     * A failure sends an error with an "Error: " prefix. A success sends Refresh instead of
     * changing the paged data here.
     */
    fun onClickDeleteMyListButton(listGuid: String) {
        viewModelScope.launch {
            val result = myListManager.deleteList(listGuid)
            if (result.isFailure()) {
                emitErrorEvent("Error: " + CountFormatter.format(result.failure!!))
            } else {
                emitRefreshEvent()
            }
        }
    }

    fun setFilter(clickedFilter: ListFilter) {
        filterState.value = clickedFilter
    }

    /**
     * Only a failure sends an event, and that message has no prefix; a success sends nothing from
     * this method.
     */
    fun onUnFollowList(listGuid: String) {
        viewModelScope.launch {
            val result = myListManager.userUnFollowList(listGuid)
            if (result.isFailure()) {
                emitErrorEvent(CountFormatter.format(result.failure!!))
            }
        }
    }

    fun setFollowingEnabled(status: Boolean) {
        // A MutableStateFlow drops a value equal to the current one, so setting the same status
        // twice does not restart the follow-list chain.
        followingState.tryEmit(status)
    }

    fun onViewCreated() {
        // This must be paired with onDestroyView; otherwise the setting manager keeps a reference
        // to this view model.
        settingManager.addTextSizeChangedListener(this)
    }

    override fun onTextSizeChanged(textSize: Int) {
        textSizeState.tryEmit(textSize)
    }

    fun onDestroyView() {
        settingManager.removeOnTextSizeChangedListener(this)
    }

    /**
     * These are two separate assignments, so combine may run once with the new load state and the
     * old page count.
     */
    fun updateLoadState(loadState: CombinedLoadStates, pageCount: Int) {
        loadStateState.value = loadState
        pageCountState.value = pageCount
    }

    /**
     * The checks run in priority order: anonymous, then no load state yet, then refresh in
     * progress. For example, refresh NotLoading with pageCount 0 gives Empty even when append has
     * failed.
     */
    private fun computeUiState(
        lastLoadState: CombinedLoadStates?,
        pageCount: Int,
        isAnonymous: Boolean
    ): ListUiState {
        if (isAnonymous) {
            return ListUiState.RequireLogin
        }
        if (lastLoadState == null) {
            return ListUiState.Loading
        }
        val isEmpty = pageCount == 0
        // A refresh error takes precedence over an append error.
        val errorState = lastLoadState.refresh as? LoadState.Error
            ?: lastLoadState.append as? LoadState.Error
        return when {
            lastLoadState.refresh is LoadState.Loading -> ListUiState.Loading
            lastLoadState.refresh is LoadState.NotLoading && isEmpty -> ListUiState.Empty(filterFlow.value)
            // An error while pages exist falls through to Loaded. Empty and Error also read the
            // filter value at the moment the state is computed.
            errorState != null && isEmpty -> {
                val exception = errorState.error as? GenericPagingException
                val apiError = exception?.genericWebServiceFailure
                // An API failure with code 9 is shown as an empty list
                if (apiError is ApiError.ApiFail && apiError.code == 9) {
                    ListUiState.Empty(filterFlow.value)
                } else {
                    ListUiState.Error(exception?.genericWebServiceFailure)
                }
            }
            else -> ListUiState.Loaded
        }
    }

    /**
     * Both list queries use this page size of 30.
     */
    private fun pageSize() : Int = 30

}
