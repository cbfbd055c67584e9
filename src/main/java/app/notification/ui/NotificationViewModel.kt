/*
 * Drives a notification list screen by turning callbacks from NotificationManager2 into UiState
 * values kept in one LiveData, and exposes one-shot SingleLiveEvent channels for reload, load
 * more, refresh completion, item clicks, navigation and messages. The visible and hidden flags
 * combine into isViewActive. Every change of it, and every login change, runs handleViewEvent,
 * which blanks the screen, skips, subscribes or refreshes. The anonymous NotificationRepository
 * receives sync results and, in the callbacks that change notificationState, switches to
 * Dispatchers.Main first. Listeners and the EventBus registration made in init are removed in
 * onCleared, where the item scope is also cancelled.
 */
package app.notification.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.BasePresenter
import app.binding.adapters.EmptyStateViewModel
import app.binding.adapters.LifecycleAware
import app.model3.ItemCallbacks
import app.notification.GetNotificationStatus
import app.notification.GetNotificationsWithLoadMoreKey
import app.notification.Logger2
import app.notification.NotificationItem
import app.notification.NotificationManager2
import app.notification.NotificationRepository
import app.notification.NotificationSyncState
import app.notification.NotificationUiItem
import app.notification.OpenAllNotificationUseCase
import app.notification.OpenedNotification
import app.notification.SyncResult
import app.ui.util.EventBus
import app.ui.util.getBooleanValue
import app.ui.util.setBooleanValue
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import app.utils.createChildScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.getTempToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the presenter for list rows and retry or load-more items through the implemented
 * interfaces, so row callbacks land in the overrides below.
 */
class NotificationViewModel(
    private val userManager: UserManager,
    private val notificationManager: NotificationManager2,
    private val settingManager: ISettingManager,
    private val logger: Logger2,
) : ViewModel(), ArticlePresenter, ResultListener, LifecycleAware, BasePresenter {

    /**
     * Becomes true only after a subscribe call in handleViewEvent returns, and is reset to false
     * when the user is seen as logged out; it decides between subscribing and a plain refresh.
     */
    private var isSubscribed: Boolean = false
    /**
     * The single screen state, read and replaced by every repository callback; observers get it
     * through getNotificationStateFlow.
     */
    private val notificationState = MutableLiveData<UiState>()
    /**
     * Holds the latest subscribe or reload job so that a new request, or an Unsubscribe event, can
     * cancel the one still running.
     */
    private var notificationJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Set only by setVisible; false until the view reports itself.
     */
    private val visibleState = MutableStateFlow(false)
    /**
     * Set only by setHidden.
     */
    private val hiddenState = MutableStateFlow(false)
    // the view counts as active only while it is visible and not hidden
    private val isViewActive = combine(
        flow = visibleState,
        flow2 = hiddenState,
        transform = { visible, hidden -> visible && !hidden }
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )

    /**
     * A child of viewModelScope that is handed to every NotificationAdapterItem; onCleared cancels
     * it explicitly before the listeners are removed.
     */
    private val notificationScope = viewModelScope.createChildScope()
    private val emptyStateItem = EmptyStateViewModel(UiHelper.getString3(R.string.notification_title_empty))
    /**
     * An anonymous user and a missing user both count as logged out; after construction the value
     * is kept current by isLoggedInFlow in init.
     */
    private var loggedIn: Boolean = userManager.userFlow.value?.let {
        !it.isAnonymousUser()
    } ?: false

    private val reloadTrigger = SingleLiveEvent<Unit>()
    /**
     * A saving-mode change does not reload here; it only fires reloadTrigger for the observer to
     * act on.
     */
    private val savingModeListener = ISettingManager.OnSavingModeChangedListener {
        reloadTrigger.value = Unit
    }
    private val loadMoreTrigger = SingleLiveEvent<Boolean>()
    private val refreshComplete = SingleLiveEvent<Boolean>()
    private val itemClickedFlag = SingleLiveEvent<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    private val navigationAction = SingleLiveEvent<NotificationClickAction>()
    private val successMessage = SingleLiveEvent<String>()

    /**
     * Maps the new size to a callback on every list item that implements ItemCallbacks: 1 calls
     * onRetryClick, 2 onLoadingStart, 3 onLoadingEnd. Any other value, or a state that is not a
     * list, does nothing.
     */
    private val textSizeListener = object : ISettingManager.OnTextSizeChangedListener {
        override fun onTextSizeChanged(titleTextSize: Int) {
            val state = notificationState.value as? UiState.ListState ?: return

            val itemsWithCallback = state.items
                .asSequence()
                .filterIsInstance<ItemCallbacks>()
            when (titleTextSize) {
                1 -> itemsWithCallback.forEach { it.onRetryClick() }
                2 -> itemsWithCallback.forEach { it.onLoadingStart() }
                3 -> itemsWithCallback.forEach { it.onLoadingEnd() }
            }
        }
    }

    /**
     * Ignores the emitted value and always sends Resume. Because a StateFlow skips equal
     * consecutive values, it runs once per actual change of isViewActive.
     */
    private inner class NotificationStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleViewEvent(NotificationViewEvent.Resume)
        }
    }

    /**
     * Receives every result from NotificationManager2 while subscribed; each callback logs first
     * and then rebuilds notificationState from its current value.
     */
    private val notificationSubscriber = object : NotificationRepository {

        // Copies isViewActive at construction; Resume events in handleViewEvent keep paused in
        // step afterwards.
        private val state = NotificationSyncState().apply {
            paused = isViewActive.value
        }

        // New items go in front and the current ListState variant is kept. Example: Finished [a,
        // b] plus two opened notifications x, y gives Finished [x', y', a, b]. Entries that are
        // not OpenedNotification are dropped by buildItems. From Idle a fresh Finished list is
        // built; any other state ignores the batch.
        override suspend fun markRead(list: List<NotificationItem>) {
            logger.log("onNewNotifications2")
            withContext(Dispatchers.Main) {
                val state = notificationState.value
                if (state is UiState.ListState) {
                    val itemsSection = state.items
                        .toMutableList()
                        .apply {
                            val items = list.buildItems()
                            addAll(0, items)
                        }
                    val newState = when (state) {
                        is UiState.ListState.Finished -> UiState.ListState.Finished(itemsSection)
                        is UiState.ListState.WithLoading -> UiState.ListState.WithLoading(itemsSection)
                        is UiState.ListState.WithRetry -> UiState.ListState.WithRetry(
                            itemsSection,
                            state.message
                        )
                    }
                    notificationState.value = newState
                } else if (state == UiState.Idle) {
                    val newState = UiState.ListState.Finished(list.buildItems())
                    notificationState.value = newState
                }
            }
        }

        // Maintenance or ErrorMessage failures count as hideError: the list is then replaced by
        // ShowErrorWithoutRetry even if items were shown. Other failures keep the items under
        // WithRetry, or show ShowRetry when no list exists; a null state is left alone.
        override suspend fun processStatus(state: NotificationUiItem) {
            logger.log("onNotificationFail")
            withContext(Dispatchers.Main) {
                val uiState = notificationState.value ?: return@withContext
                val message = state.describeNotification()
                val hideError = state is NotificationUiItem.PushNotificationItem && state.failure is GetNotificationsWithLoadMoreKey.GetNotificationsResult.UnderMaintenance ||
                        state is NotificationUiItem.RecordNotificationItem && state.failure is GetNotificationStatus.FetchResult.ErrorMessage
                if (uiState is UiState.ListState) {
                    val newState = uiState.items
                        .toMutableList()
                        .let {
                            if (hideError) UiState.ShowErrorWithoutRetry(message)
                            else UiState.ListState.WithRetry(it, message)
                        }
                    notificationState.value = newState
                } else {
                    val newState = if (hideError) UiState.ShowErrorWithoutRetry(message)
                    else UiState.ShowRetry(message)
                    notificationState.value = newState
                }
            }
        }

        // Unlike processStatus, this leaves the list untouched unless the failure is hideError. In
        // that case it switches to ShowErrorWithoutRetry and sends the text through the success
        // channel; every other failure only posts errorMessage.
        override suspend fun handleResult(resultType: SyncResult) {
            logger.log("onNewNotificationsFail")
            withContext(Dispatchers.Main) {
                val message = resultType.describeEntry()
                val hideError = if (resultType is SyncResult.GetMessageFailure) {
                    val it = resultType.failure
                    it is GetNotificationsWithLoadMoreKey.GetNotificationsResult.UnderMaintenance
                } else if (resultType is SyncResult.GetStatusFailure) {
                    resultType.failure is GetNotificationStatus.FetchResult.ErrorMessage
                } else {
                    false
                }
                if (hideError) {
                    val state = UiState.ShowErrorWithoutRetry(message)
                    notificationState.value = state
                    showSuccessMessage(message)
                } else {
                    showErrorMessage(message)
                }
            }
        }

        override suspend fun scheduleSync(time: Long) {
            // Every NotificationAdapterItem with a timestamp at or before `time` is marked read. For example,
            // with time = 100, items stamped 90 and 100 become read, an item stamped 101 stays
            // unread, and an item with a null timestamp is skipped.
            val state = notificationState.value as? UiState.ListState ?: return
            val items = state.items
            val items2 = items.asSequence()
                .filterIsInstance<NotificationAdapterItem>()
            items2.forEach {
                val timestamp = it.notification.timestamp
                if (timestamp != null) {
                    if (timestamp <= time) {
                        // The flag is flipped on the existing item, and notificationState is not
                        // reassigned, so only observers of each read field see the change.
                        it.read.set(true)
                    }
                }
            }
        }

        override suspend fun clearAll() {
            logger.log("onNoNewNotifications")
        }

        // Appends the batch after the current items, or after an empty list when the state is not
        // a list. Example: WithRetry [a] with one new item and hasMore = false gives Finished [a,
        // b']; with hasMore = true it gives WithLoading, which lets scrollToLastPosition fetch the
        // next page. A null state drops the batch.
        override suspend fun updateItems(list: List<NotificationItem>, hasMore: Boolean) {
            logger.log("onNotificationResult count: ${list.size}")
            withContext(Dispatchers.Main) {
                val currentState = notificationState.value ?: return@withContext
                val items = if (currentState is UiState.ListState) {
                    currentState.items
                        .toMutableList()
                } else {
                    mutableListOf()
                }
                val additionalItems = list.buildItems()
                    .also(items::addAll)
                val newState = if (hasMore) UiState.ListState.WithLoading(items) else UiState.ListState.Finished(items)
                notificationState.value = newState
                logger.log("onNotificationResult item to added: ${additionalItems.size} next state:$newState")
            }
        }

        // Returning to Idle lets the next markRead build a list from scratch instead of being
        // ignored.
        override suspend fun refresh() {
            logger.log("onNoNotifications")
            withContext(Dispatchers.Main) {
                notificationState.value = UiState.Idle
            }
        }

        override fun getState(): NotificationSyncState = state

        // Same reset as refresh, so an empty result also leaves the screen in Idle.
        override suspend fun fetch() {
            logger.log("onEmptyNotifications")
            withContext(Dispatchers.Main) {
                notificationState.value = UiState.Idle
            }
        }

        // Any setting other than 1, 2 or 3, such as 0 or 4, falls back to ONE.
        private fun resolveTextSizeMode(): NotificationAdapterItem.TextSize {
            val titleTextSize = settingManager.getTitleTextSize()
            return when (titleTextSize) {
                1 -> NotificationAdapterItem.TextSize.ONE
                2 -> NotificationAdapterItem.TextSize.TWO
                3 -> NotificationAdapterItem.TextSize.THREE
                else -> NotificationAdapterItem.TextSize.ONE
            }
        }

        // the text size mode is resolved once for the whole batch
        private fun List<NotificationItem>.buildItems(
            titleTextSizeMode: NotificationAdapterItem.TextSize = resolveTextSizeMode(),
        ) =
            asSequence()
                .filterIsInstance<OpenedNotification>()
                .map { createItem(titleTextSizeMode, notificationScope, isViewActive, it) }
                .toList()

        // Every item shares notificationScope and isViewActive, so item work stops when the view
        // model is cleared.
        private fun createItem(
            titleTextSizeMode: NotificationAdapterItem.TextSize,
            scope: CoroutineScope,
            visibilityFlag: StateFlow<Boolean>,
            notification: OpenedNotification,
        ) = NotificationAdapterItem(notification, titleTextSizeMode, scope, visibilityFlag)
    }

    /**
     * Registers for EventBus and the two setting listeners, which onCleared later removes. It
     * collects isViewActive for the life of viewModelScope, which keeps the WhileSubscribed
     * sharing running. Each login change cancels running jobs through Unsubscribe before the login
     * check is made again.
     */
    init {
        EventBus.register(this)
        settingManager.addTextSizeChangedListener(textSizeListener)
        settingManager.addSavingModeChangedListener(savingModeListener)
        logger.log("init isSubscribed:$isSubscribed isViewActive:${isViewActive.value} isLoggedIn:$loggedIn")
        viewModelScope.launch {
            isViewActive.collect(NotificationStateCollector())
        }
        userManager.isLoggedInFlow
            .onEach {
                loggedIn = it
                handleViewEvent(NotificationViewEvent.Unsubscribe)
            }
            .launchIn(viewModelScope)
    }

    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    /**
     * Loads the next page only from WithLoading and only when no load is running on that state
     * object, so repeated scroll events start at most one reload at a time.
     */
    fun scrollToLastPosition() {
        val uiState = notificationState.value as? UiState.ListState.WithLoading ?: return
        if (uiState.isLoading) return
        uiState.isLoading = true
        notificationJob?.cancel()
        notificationJob = launchTask {
            try {
                notificationManager.reload(notificationSubscriber)
                logger.log("onScrollToLastPositionComplete")
            } finally {
                // The flag is cleared on that state object even if the job is cancelled.
                uiState.isLoading = false
            }
        }
    }

    /**
     * Shows progress through the itemsHolder flag when a list exists. A maintenance failure
     * replaces the screen with ShowErrorWithoutRetry and sends the text through the success
     * channel; other failures only post errorMessage.
     */
    fun readAllNotifications() {
        launchTask {
            val uiState = notificationState.value as? UiState.ListState
            val itemsState = uiState?.itemsHolder
            val loading = itemsState?.loading
            loading?.set(true)
            val result = notificationManager.markAllRead()
            loading?.set(false)
            if (result.isFailure) {
                val exception = result.failure!!
                val message = exception.describeSettingState()
                if (exception is OpenAllNotificationUseCase.OpenAllResult.UnderMaintenance) {
                    val newUiState = UiState.ShowErrorWithoutRetry(message)
                    notificationState.value = newUiState
                    showSuccessMessage(message)
                } else {
                    showErrorMessage(message)
                }
            }
        }
    }

    /**
     * Runs only while the current state shows a retry; a previous refresh job is cancelled first,
     * and refreshComplete is posted false once the manager call returns.
     */
    fun refresh() {
        val value = notificationState.value
        if (value != null && value.isRetryVisible) {
            refreshJob?.cancel()
            refreshJob = launchTask {
                notificationManager.refresh(true)
                logger.log("onRefreshComplete")
                refreshComplete.value = false
            }
        }
    }

    /**
     * Cancels the item scope, then undoes every registration made in init and detaches the
     * repository from the manager.
     */
    override fun onCleared() {
        notificationScope.cancel()
        EventBus.unregister(this)
        notificationManager.unsubscribe(notificationSubscriber)
        settingManager.removeOnTextSizeChangedListener(textSizeListener)
        settingManager.removeSavingModeChangedListener(savingModeListener)
        super.onCleared()
    }

    fun getNotificationStateFlow() = notificationState

    fun getReloadTriggerFlow() = reloadTrigger

    fun getLoadMoreTriggerFlow() = loadMoreTrigger

    fun getRefreshCompleteFlow() = refreshComplete

    fun getItemClickedFlow() = itemClickedFlag

    /**
     * Shows Dismissed and subscribes again, cancelling any pending subscribe or reload job first.
     */
    fun onTapToRetry() {
        notificationState.value = UiState.Dismissed
        notificationJob?.cancel()
        notificationJob = launchTask {
            notificationManager.subscribe(notificationSubscriber)
            logger.log("onRetryComplete")
        }
    }

    override fun onResult(item: LoadingItem) {
        itemClickedFlag.value = true
    }

    override fun onLoadMore() {
        loadMoreTrigger.value = true
    }

    fun getEmptyStateItem(): EmptyStateViewModel = emptyStateItem

    /**
     * Moves WithRetry to WithLoading with the same items and marks it loading at once, so
     * scrollToLastPosition cannot start a second reload while this one runs.
     */
    override fun onRetryItem() {
        val state = notificationState.value as? UiState.ListState.WithRetry ?: return
        val newState = UiState.ListState.WithLoading(state.items)
        newState.isLoading = true
        notificationState.value = newState
        notificationJob?.cancel()
        notificationJob = launchTask {
            try {
                notificationManager.reload(notificationSubscriber)
                logger.log("onRetryComplete")
            } finally {
                newState.isLoading = false
            }
        }
    }

    fun getNavigationActionFlow() = navigationAction

    /**
     * Unread items are reported to the manager in the background, but the local read flag is set
     * at once either way. GoToBrowser needs a non-blank token and up to two temp-token attempts;
     * success sends a copy carrying the temp token. Unknown navigates nowhere, and every other
     * action is passed on as is.
     */
    override fun onNotificationItemClick(item: NotificationAdapterItem) {
        val isRead = getBooleanValue(item.read)
        if (isRead.not()) viewModelScope.launch {
            notificationManager.openNotification(item.notification)
        }
        setBooleanValue(item.read, true)
        when (val action = item.notification.clickAction) {
            NotificationClickAction.Unknown -> return
            is NotificationClickAction.GoToBrowser -> viewModelScope.launch {
                val token = userManager.token
                if (token.isNullOrBlank()) return@launch
                // the temp token request is tried a second time before giving up
                var result = userManager.getTempToken()
                if (result.isFailure) {
                    result = userManager.getTempToken()
                }
                if (result.isFailure) {
                    errorMessage.value = UiHelper.getString3(R.string.check_internet_error_alert_desc)
                    return@launch
                }
                val browserAction = action.copy(
                    isTempToken = true,
                    token = result.success!!
                )
                navigationAction.value = browserAction
            }

            else -> {
                navigationAction.value = action
            }
        }
    }

    val isLoggedIn: Boolean
        get() = loggedIn

    private fun showSuccessMessage(message: String) {
        successMessage.value = message
    }

    private fun showErrorMessage(message: String) {
        errorMessage.value = message
    }

    fun getErrorMessageFlow() = errorMessage

    fun setHidden(hidden: Boolean) {
        hiddenState.value = hidden
    }

    /**
     * After the event-specific step, one chain decides the outcome. Logged out gives Blank and
     * unsubscribes, whatever the visibility. An inactive view does nothing. A first active pass
     * shows Dismissed and subscribes. An active pass when already subscribed only asks for a
     * non-forced refresh.
     */
    private fun handleViewEvent(event: NotificationViewEvent) {
        when (event) {
            NotificationViewEvent.Subscribe -> {}
            NotificationViewEvent.Unsubscribe -> {
                notificationJob?.cancel()
                refreshJob?.cancel()
            }
            NotificationViewEvent.Resume -> notificationSubscriber.getState().paused = isViewActive.value
        }
        if (loggedIn.not()) {
            notificationState.value = UiState.Blank
            notificationManager.unsubscribe(notificationSubscriber)
            isSubscribed = false
        } else if (isViewActive.value.not()) {
            logger.log("returned login:$loggedIn visible:${isViewActive.value}")
        } else if (isSubscribed.not()) {
            notificationState.value = UiState.Dismissed
            notificationJob = launchTask {
                logger.log("subscribe notification")
                notificationManager.subscribe(notificationSubscriber)
                isSubscribed = true
            }
        } else {
            logger.log("already subscribed")
            launchTask {
                notificationManager.refresh(false)
            }
        }
    }

    /**
     * Jobs run in viewModelScope, so every task started here ends when the view model is cleared.
     */
    private fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    private sealed class NotificationViewEvent {

        object Subscribe : NotificationViewEvent()
        object Unsubscribe : NotificationViewEvent()
        object Resume : NotificationViewEvent()
    }
}
