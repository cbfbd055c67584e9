/*
 * Backs a list detail screen. loadData collects the list info from listRepository into
 * _coverState. pagingDataFlow waits for a LoadedState, pairs it with the sort option, and pages
 * the list's articles, wrapping each one as a ListDetailItem. Button and callback handlers run in
 * viewModelScope and report back through isLoading and conflated channels that the view collects.
 * loadJob is the shared handle that lets resetCoverState and retryCoverLoad restart loading.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import app.model3.ListItem2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis
import app.binding.adapters.BasePresenter
import app.article.list2.ItemCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.ArticleListDataRequest
import app.callback3.ApiError
import app.callback3.ManagerLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.mylist.listcover.ListCoverUiEvent
import app.mylist.listcover.StoreListCoverItem
import app.mylist.listcover.createListCoverViewModel
import app.article.display.ArticleSortOrder
import app.utils.CountFormatter
import app.utils.DeviceId
import app.utils.ErrorReporter
import app.utils.UiHelper
import app.utils.createChildScope

/**
 * A null listGuid leaves the cover in its initial LoadingState, so pagingDataFlow never emits and
 * the listGuid?.let handlers do nothing.
 */
class NewListDetailViewModel(
    private val listGuid: String?,
) : ViewModel(), BasePresenter, ItemCallback, ISettingManager.OnTextSizeChangedListener {

    // Cached article guids of the list, reused by the add-list button
    private var listArticleGuids: List<String>? = null

    /**
     * The latest observeList collector; loadData cancels and joins it before the next one starts,
     * so two collectors never write _coverState at the same time.
     */
    private var loadJob: Job? = null

    private val userManager = ManagerLocator.getUserManager()
    private val listRepository = ManagerLocator.getReportRepository()
    /**
     * Used only by onAddToShelf.
     */
    private val shelfRepository = ManagerLocator.getMyHistoryManager().bannerManager
    private val settingManager = ManagerLocator.getSettingManager()

    /**
     * Cleared while onClickAddListButton is running so that repeated taps return early;
     * listMonitor receives the read-only view.
     */
    private val _addListEnabled = MutableStateFlow(true)
    private val addListEnabled = _addListEnabled.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Seeded from the current setting and updated by onTextSizeChanged; every ListDetailItem gets
     * this same flow, so items already on screen follow later size changes.
     */
    private val _titleTextSize = MutableStateFlow(settingManager.getTitleTextSize())

    /**
     * The initial LoadingState(true) is the same state that retryCoverLoad sets.
     */
    private val _coverState = MutableStateFlow<ListDetailState>(ListDetailState.LoadingState(true))
    val coverStateFlow = _coverState.asStateFlow()

    /**
     * A new value restarts paging through flatMapLatest in pagingDataFlow.
     */
    private val _sortOption = MutableStateFlow(ArticleSortOrder.ARTICLE_ORDER)
    private val sortOption: StateFlow<ArticleSortOrder> = _sortOption

    /**
     * CONFLATED keeps only the newest unread event, so trySend never suspends, and an event nobody
     * has received yet is replaced by the next one; receiveAsFlow hands each event to just one
     * collector.
     */
    private val _uiEvents = Channel<ListDetailEvent>(Channel.CONFLATED)
    val uiEvents = _uiEvents.receiveAsFlow()

    private val _viewEvents = Channel<ListDetailViewEvent>(Channel.CONFLATED)
    val viewEvents: Flow<ListDetailViewEvent> = _viewEvents.receiveAsFlow()

    private val _listChangeEvents = Channel<ListCoverUiEvent>(Channel.CONFLATED)
    val listChangeEvents = _listChangeEvents.receiveAsFlow()

    /**
     * Handed to every ListDetailItem and cancelled in onCleared, separately from the child scope
     * given to listMonitor.
     */
    private val coroutineScope = viewModelScope.createChildScope()

    /**
     * Null when listGuid is null; it gets the send side of _listChangeEvents plus read-only
     * addListEnabled and sortOption.
     */
    val listMonitor = listGuid?.let {
        createListCoverViewModel(
            it,
            _listChangeEvents,
            addListEnabled,
            sortOption,
            viewModelScope.createChildScope()
        )
    }

    /**
     * distinctUntilChanged drops repeats of an equal (sort, state) pair, and the filter blocks
     * Loading and Error states, so the last paging stays on screen. A new pair cancels the
     * previous paging through flatMapLatest. For example, choosing a new sort while the list is
     * Loaded calls getListArticles again with a page size of 10 or 20. cachedIn shares one paging
     * stream across collectors.
     */
    val pagingDataFlow: Flow<PagingData<ListItem2>> = combine(sortOption, coverStateFlow) { sortOption, coverState ->
        sortOption to coverState
    }
        .distinctUntilChanged()
        .filter { it.second is ListDetailState.LoadedState }
        .flatMapLatest { (sortOption, coverState) ->
            if (listGuid.isNullOrBlank()) return@flatMapLatest flowOf(PagingData.empty<ListItem2>())
            // The filter above lets only LoadedState through, so this cast holds.
            val userId = (coverState as ListDetailState.LoadedState).listInfo.userId
            listRepository.getListArticles(
                listGuid,
                calculatePageSize(),
                sortOption
            ).map { pagingData ->
                pagingData.flatMap {
                    // listGuid is non-blank at this point, so listOfNotNull always yields exactly
                    // one ListDetailItem for each article.
                    listOfNotNull<ListItem2>(
                        listGuid?.let { guid ->
                            ListDetailItem(
                                guid,
                                it,
                                userId,
                                _titleTextSize,
                                _uiEvents,
                                coroutineScope
                            )
                        }
                    )
                }
            }
        }
        .cachedIn(viewModelScope)

    init {
        // Drop the cached article guids when the repository reports this list
        viewModelScope.launch {
            // This collector lives as long as viewModelScope; once the cache is dropped, the next
            // add-list tap fetches the guids again.
            listRepository.listGuidFlow.collect { removedGuid ->
                if (removedGuid == listGuid) {
                    listArticleGuids = null
                }
            }
        }
    }

    /**
     * Init blocks and property initializers run in declaration order, so pagingDataFlow and the
     * channels exist before loading starts.
     */
    init {
        loadData()
    }

    private suspend fun checkLoggedIn() = userManager.isLoggedIn()

    private fun loadData() {
        // Without a list guid there is no list to load.
        val guid = listGuid ?: return
        // Loads the list info into the cover state
        val previous = loadJob
        val job = viewModelScope.launch {
            previous?.cancelAndJoin()
            // A failed Result becomes ErrorState and anything else becomes LoadedState; each
            // emission replaces the cover state.
            listRepository.observeList(guid)
                .collect { result ->
                    when {
                        result.isFailure -> {
                            _coverState.value = ListDetailState.ErrorState(result.failure!!)
                        }

                        else -> {
                            _coverState.value = ListDetailState.LoadedState(result.success!!)
                        }
                    }
                }
        }
        // This runs on cancellation as well, so each restart through loadData clears the
        // repository cache once the old job ends.
        job.invokeOnCompletion {
            listRepository.clearCache()
        }
        loadJob = job
    }

    private fun emitLoadingEvent() {
        _viewEvents.trySend(ListDetailViewEvent.Loading)
    }

    private fun emitShowMessageEvent(title: String, message: String) {
        _viewEvents.trySend(ListDetailViewEvent.Message(title, message))
    }

    private fun emitShowAnimationEvent(path: String) {
        _viewEvents.trySend(ListDetailViewEvent.Animation(path))
    }

    private fun emitShowArticleListEvent(listGuid: String, articleGuids: List<String>) {
        _viewEvents.trySend(ListDetailViewEvent.ArticleList(listGuid, articleGuids))
    }

    private fun emitShowListEvent(listGuid: String, articleIconList: List<StoreListCoverItem>) {
        _viewEvents.trySend(ListDetailViewEvent.ListItems(listGuid, articleIconList))
    }

    private fun emitShowLoginEvent(actionName: String) {
        _viewEvents.trySend(ListDetailViewEvent.Login(actionName))
    }

    private fun emitShowToastEvent(message: String) {
        _viewEvents.trySend(ListDetailViewEvent.Toast(message))
    }

    private fun emitShowErrorEvent(message: String) {
        _viewEvents.trySend(ListDetailViewEvent.Error(message))
    }

    /**
     * Evaluated again each time flatMapLatest builds a new paging source.
     */
    private fun calculatePageSize() = if (UiHelper.isLargeScreen(DeviceId.getInstance().getContext())) 20 else 10

    private fun emitShowCoverEvent() {
        _viewEvents.trySend(ListDetailViewEvent.ShowCover)
    }

    /**
     * The outcomes are a login prompt, an already-on-shelf notice, or a save with isLoading on
     * while it runs.
     */
    fun onAddToShelf(articleGuid: String) {
        viewModelScope.launch {
            if (!checkLoggedIn()) {
                emitShowLoginEvent("Add to shelf")
            } else if (shelfRepository.hasArticle(articleGuid)) {
                val title = UiHelper.getString(R.string.dialog_title_notice)
                val message = UiHelper.getString(R.string.this_article_is_already_in_your_shelf)
                emitShowMessageEvent(title, message)
            } else {
                setLoading(true)
                val result = shelfRepository.saveArticle(Article(articleGuid))
                when {
                    result.isFailure -> {
                        val ex = result.failure!!
                        // An ApiFail with code 8 shows nothing and logs nothing. Other ApiFail
                        // codes show an error, and errors that are not ApiFail go only to
                        // ErrorReporter.
                        if (ex is ApiError.ApiFail && ex.code != 8)
                            emitShowErrorEvent("Error: ${ex.message}")
                        else if (ex !is ApiError.ApiFail)
                            ErrorReporter.logError()
                        setLoading(false)
                    }

                    else -> {
                        // On success the shelfAdd string is shown as a toast.
                        setLoading(false)
                        val message = UiHelper.getString(R.string.shelfAdd)
                        emitShowToastEvent(message)
                    }
                }
            }
        }
    }

    fun onSortOptionSelected(sortOption: ArticleSortOrder) {
        // On a MutableStateFlow, tryEmit always succeeds; re-selecting the current order changes
        // nothing, so paging does not reload.
        _sortOption.tryEmit(sortOption)
    }

    /**
     * Sends the article guids of the list, taken from listArticleGuids when they are cached and
     * from the repository otherwise.
     */
    fun onClickAddListButton() {
        // Returns while a previous tap is still fetching.
        if (!_addListEnabled.value) return
        viewModelScope.launch {
            listGuid?.let { guid ->
                _addListEnabled.value = false

                // Check if we have cached article list
                val cachedArticles = listArticleGuids
                if (cachedArticles != null) {
                    // Reuse existing list
                    emitShowArticleListEvent(guid, cachedArticles)
                    _addListEnabled.value = true
                    _addListEnabled.value = true
                    return@launch
                }

                // Fetch article list
                val result = listRepository.getAllArticleGuidInMyList(guid)
                if (result.isFailure) {
                    val message =
                        result.failure?.let { CountFormatter.getErrorMessage(it) }
                            ?: UiHelper.getString(R.string.list_not_found)
                    emitShowErrorEvent(message)
                } else {
                    // A success with no body is cached as an empty list, so later taps skip the
                    // fetch.
                    val articleGuids = result.success ?: emptyList()
                    listArticleGuids = articleGuids
                    emitShowArticleListEvent(guid, articleGuids)
                }
                _addListEnabled.value = true
            }
        }
    }

    /**
     * Maps every article to a StoreListCoverItem: null text fields become "", and a publisher id
     * that is not numeric becomes null through toIntOrNull.
     */
    fun onClickManageMyListButton() {
        viewModelScope.launch {
            setLoading(true)
            listGuid?.let { guid ->
                val result = listRepository.getAllArticleInMyList(guid)
                setLoading(false)
                if (result.isFailure) {
                    emitShowErrorEvent(CountFormatter.getErrorMessage(result.failure!!))
                } else {
                    val filteredList = result.success ?: emptyList()
                    emitShowListEvent(guid, filteredList.map {
                        StoreListCoverItem(
                            it.articleGuid ?: "",
                            it.thumbnailPath ?: "",
                            it.articleName ?: "",
                            it.authorName ?: "",
                            it.unpromotedCoverImage,
                            it.articleSpecies ?: "",
                            R.dimen.ic_store_icon_overlay2,
                            R.dimen.ic_store_badge_fill2,
                            it.userIdPublisher?.toIntOrNull(),
                            it.getNewTagData(),
                            it.articleCoverType,
                            it.getFanFicAiCoverAxis(),
                        )
                    })
                }
            }
        }
    }

    /**
     * The listGuid parameter shadows the property. A success sends no event, and only a failure
     * reaches the view.
     */
    fun onDeleteReviewList(articleGuid: String, listGuid: String) {
        viewModelScope.launch {
            setLoading(true)
            // An empty review clears the article's review in the list; the manager's second
            // parameter goes out as the request's article guid.
            val result = listRepository.userEditArticleListReview(listGuid, articleGuid, "")
            setLoading(false)
            if (result.isFailure) {
                emitShowErrorEvent(CountFormatter.getErrorMessage(result.failure!!))
            }
        }
    }

    /**
     * This goes back to a non-spinner loading state and reloads the list info. While the cover is
     * not Loaded, pagingDataFlow emits nothing new. Each call stops the earlier observeList
     * collector before starting another.
     */
    fun resetCoverState() {
        _coverState.value = ListDetailState.LoadingState(false)
        loadData()
        setLoading(true)
    }

    fun emitShowSuccessEvent() {
        _viewEvents.trySend(ListDetailViewEvent.Success)
    }

    /**
     * A blank guid returns before isLoading is touched. A failure shows an ErrorMessage event.
     */
    fun addArticleToMyList(articleGuidList: List<String>) {
        viewModelScope.launch {
            listGuid?.let { guid ->
                if (guid.isBlank()) {
                    return@launch
                }

                setLoading(true)

                // Convert guid strings to request objects
                val articleRequests = articleGuidList.map { articleGuid ->
                    ArticleListDataRequest(articleGuid)
                }

                val result = listRepository.addArticleToMyListSuspend(guid, articleRequests)
                if (result.isFailure) {
                    emitShowErrorMessage(CountFormatter.getErrorMessage(result.failure!!))
                    setLoading(false)
                } else {
                    // After the 1000 ms wait, resetCoverState restarts the list info load and sets
                    // isLoading to true. Success is then sent, and isLoading ends false even while
                    // the reload is still running.
                    delay(1000L)
                    resetCoverState()
                    emitShowSuccessEvent()
                    setLoading(false)
                }
            } ?: return@launch
        }
    }

    /**
     * Sends an ErrorMessage event, a separate type from the Error event used by
     * emitShowErrorEvent.
     */
    fun emitShowErrorMessage(message: String) {
        _viewEvents.trySend(ListDetailViewEvent.ErrorMessage(message))
    }

    fun setLoading(value: Boolean) {
        _isLoading.value = value
    }

    /**
     * Unlike resetCoverState, this goes back to LoadingState(true) and leaves isLoading as it is.
     */
    fun retryCoverLoad() {
        _coverState.value = ListDetailState.LoadingState(true)
        loadData()
    }

    /**
     * Only sends a Loading view event and does not restart loadData itself.
     */
    override fun retry() {
        emitLoadingEvent()
    }

    /**
     * Pairs with registerTextSizeListener. Without this call, settingManager keeps a reference to
     * this ViewModel.
     */
    fun onDestroyView() {
        settingManager.removeOnTextSizeChangedListener(this)
    }

    override fun onTextSizeChanged(textSize: Int) {
        // On a StateFlow, tryEmit always succeeds, and an unchanged size is not re-emitted.
        _titleTextSize.tryEmit(textSize)
    }

    fun registerTextSizeListener() {
        settingManager.addTextSizeChangedListener(this)
    }

    override fun onSelected(animationPath: String) {
        // Sends ShowCover and then the animation path, back to back on the conflated channel.
        emitShowCoverEvent()
        emitShowAnimationEvent(animationPath)
    }

    override fun onCleared() {
        // Stops the coroutines of every ListDetailItem, which were started in coroutineScope.
        coroutineScope.cancel()
        super.onCleared()
    }

}
