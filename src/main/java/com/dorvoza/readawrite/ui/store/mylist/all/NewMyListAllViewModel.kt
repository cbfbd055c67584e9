/*
 * Feeds the all-lists screen. It pages either one user's lists, when an owner id is in the saved
 * state, or the general lists, and maps each page to list items that share the title text size
 * flow and the action channel. The screen reports paging load states back through setLoadState,
 * and these become a LoadState in uiState. registerTextSizeListener and onDestroyView must be
 * called as a pair, since the setting manager keeps this listener until it is removed.
 */
package com.dorvoza.readawrite.ui.store.mylist.all

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.LoadState as PagingLoadState
import app.binding.adapters.BasePresenter
import app.callback3.ApiError
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.GenericPagingException
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.utils.ShareAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import app.mylistitem.MyListUiEvent
import app.mylistitem.mapToMyListReadingItemViewModel
import app.model3.ListItem2
import app.mylist4.MyListManager
import app.mylist4.UserListItem

class NewMyListAllViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel(), BasePresenter, ISettingManager.OnTextSizeChangedListener
{
    companion object {}

    private val service: MyListManager by lazy { ManagerLocator.getReportRepository() }

    private val settingManager: ISettingManager by lazy { ManagerLocator.getSettingManager() }

    // Read once at construction; null or blank selects the general lists.
    private val userOwnerId: String? = savedStateHandle["ARG_USER_OWNER_ID"]

    private val titleTextSize: MutableStateFlow<Int> = MutableStateFlow(settingManager.titleTextSize)
    // Conflated, so only the latest unread retry request is kept; refresh and onRefresh both send
    // into it.
    private val refreshChannel = Channel<ListEvent>(Channel.CONFLATED)

    val refreshEvents: Flow<ListEvent> = refreshChannel.receiveAsFlow()

    private val loadStateFlow: MutableStateFlow<CombinedLoadStates?> = MutableStateFlow(null)
    private val refreshFlag: MutableStateFlow<Int> = MutableStateFlow(0)

    // Recomputed whenever the load states or the count change. It starts as Loading and stops its
    // upstream 5 seconds after the last collector leaves.
    val uiState: StateFlow<LoadState> = loadStateFlow.combine(refreshFlag) { loadState, refresh ->
        buildUiState(loadState, refresh)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = LoadState.Loading
    )

    // Conflated like refreshChannel; passed to the mapped items, and each event reaches one
    // collector of actions.
    private val actionChannel = Channel<MyListUiEvent>(Channel.CONFLATED)
    private val actionEvents: Flow<MyListUiEvent> = actionChannel.receiveAsFlow()
    val actions: Flow<MyListUiEvent> get() = actionEvents

    val pagingFlow: Flow<PagingData<ListItem2>>

    // Runs every PagingData the source emits through mapPagingData as it is collected.
    private class MappedFlow(
        private val source: Flow<PagingData<UserListItem>>,
        private val viewModel: NewMyListAllViewModel
    ) : Flow<PagingData<ListItem2>> {
        override suspend fun collect(collector: FlowCollector<PagingData<ListItem2>>) {
            source.collect { value -> collector.emit(viewModel.mapPagingData(value)) }
        }
    }

    // Runs after the property initializers above, so titleTextSize and actionChannel exist before
    // any page is mapped. cachedIn is applied after the mapping, so the mapped pages are kept in
    // viewModelScope and a new collector gets them without the source being collected again.
    init
    {
        // Create the source paging flow
        val sourceFlow = if(userOwnerId.isNullOrBlank().not())
        {
            service.getUserLists(userOwnerId!!, 12)
        }
        else
        {
            service.getLists(12)
        }

        // Map the source flow to transform UserListItem to ListItem2
        pagingFlow = MappedFlow(sourceFlow, this)
            .cachedIn(viewModelScope)
    }

    private fun mapPagingData(pagingData: PagingData<UserListItem>): PagingData<ListItem2>
    {
        return pagingData.mapToMyListReadingItemViewModel(titleTextSize, actionChannel)
    }

    private fun requestRefresh()
    {
        refreshChannel.trySend(ListEvent.Retry)
    }

    // Until setLoadState is called, the state is Loading. Example: refresh NotLoading with count 0
    // gives Empty, and with count 5 it gives Loaded. A failed refresh with count 0 becomes Empty
    // for an ApiFail with code 9. Any other failure becomes Error with the paging exception's
    // failure, which is null when the error is not a GenericPagingException. With rows already
    // counted, an error keeps Loaded.
    private fun buildUiState(loadState: CombinedLoadStates?, refresh: Int): LoadState
    {
        if (loadState == null) return LoadState.Loading

        val hasNoPages = refresh == 0
        val errorState = loadState.refresh as? PagingLoadState.Error
            ?: loadState.append as? PagingLoadState.Error

        return when
        {
            loadState.refresh is PagingLoadState.Loading -> LoadState.Loading
            loadState.refresh is PagingLoadState.NotLoading -> if (hasNoPages) LoadState.Empty else LoadState.Loaded
            errorState != null -> {
                if (hasNoPages) {
                    val paging = errorState.error as? GenericPagingException
                    when (val failure = paging?.genericWebServiceFailure) {
                        is ApiError.ApiFail ->
                        {
                            // An API failure with code 9 is shown as the empty state.
                            if (failure.code == 9) LoadState.Empty else LoadState.Error(failure)
                        }
                        else -> LoadState.Error(paging?.genericWebServiceFailure)
                    }
                } else {
                    LoadState.Loaded
                }
            }
            else -> LoadState.Loaded
        }
    }

    // getShareUrl must return a url for listGuid; a null result throws here.
    fun createShareAction(listGuid: String, listTitle: String): ShareAction.Builder.ShareData
    {
        val guid = service.getShareUrl(listGuid)!!
        return ShareAction.Builder.ShareData(guid, listTitle)
    }

    fun refresh()
    {
        requestRefresh()
    }

    override fun onRefresh()
    {
        requestRefresh()
    }

    // The count is what buildUiState reads as "nothing loaded" when it is zero. Both values update
    // at once, so the combined state sees them together.
    fun setLoadState(loadState: CombinedLoadStates, refreshCount: Int)
    {
        loadStateFlow.value = loadState
        refreshFlag.value = refreshCount
    }

    fun onDestroyView()
    {
        settingManager.removeOnTextSizeChangedListener(this)
    }

    // tryEmit on a MutableStateFlow always succeeds; the new size goes to titleTextSize, which the
    // mapping was given.
    override fun onTextSizeChanged(textSize: Int)
    {
        titleTextSize.tryEmit(textSize)
    }

    // Pair with onDestroyView, which removes this listener again.
    fun registerTextSizeListener()
    {
        settingManager.addTextSizeChangedListener(this)
    }
}
