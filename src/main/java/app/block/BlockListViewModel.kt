/*
 * Backs a block-list screen that shows one of three lists, chosen by the type string in the saved
 * state: users blocked from comments, users blocked from private messages, or publishers. Each
 * list is built as a Flow of ListItem2 rows and exposed as blockItems. The comment list refetches
 * whenever commentPage is bumped, the private-message list accumulates pages with scan, and the
 * publisher list follows the current user's block map. Unblocking calls the matching manager, and
 * for comment and private-message lists a successful call adds the id to a hidden set that is
 * combined with the list, so the row drops without a refetch. Loading state, error rows and
 * one-shot messages go out through StateFlows, observable fields and LiveData events.
 */
package app.block

import app.binding.adapters.BasePresenter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ApiError
import app.callback3.MaintenanceListener
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.BlockUser
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import app.comments.CommentRepository
import app.comments.GetCommentBlockList
import app.comments.UnblockUserComment
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.messages.PrivateMessageService
import app.utils.ConsumableEvent
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import app.utils.UiHelper

/**
 * The managers default to ManagerLocator instances, so only the SavedStateHandle has to be
 * supplied.
 */
class BlockListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val commentManager: CommentRepository = ManagerLocator.getCommentRepository(),
    private val pmManager: PrivateMessageService = ManagerLocator.getPrivateMessageManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) : ViewModel(),
    BasePresenter {

    companion object {}

    /**
     * A missing key yields an empty string, which matches no known type. sourceFlow then falls
     * back to the publisher flow, while unblock and refresh do nothing and getBlockListType
     * returns null.
     */
    private val blockListType: String = savedStateHandle.get<String>("arg_blockListType") ?: ""

    private val _messageEvents = MutableLiveData<ConsumableEvent<String>>()
    val messageEvents: LiveData<ConsumableEvent<String>> = _messageEvents
    /**
     * Passed to every BlockUserItem, so all rows report through this one event.
     */
    val unblockEvents = SingleLiveEvent<Pair<String, Int>>()
    val commentErrorState = TapToRetryItem(false, "")
    /**
     * Starts with its progress and retry indicators hidden; showError fills in its message and
     * makes it visible.
     */
    val pmErrorState = TapToRetryItem(false, "").apply {
        progressVisible.set(false)
        retryVisible.set(false)
    }
    val toastEvent = SingleLiveEvent<String>()
    /**
     * isLoading tracks fetches inside the list flows, while showLoading is set through setLoading;
     * loadingFlow ORs the two.
     */
    private val isLoading = MutableStateFlow(false)
    private val showLoading = MutableStateFlow(false)

    fun setLoading(value: Boolean) {
        showLoading.value = value
    }

    fun isPmBlockList(): Boolean {
        return (blockListType == "pmBlockList")
    }

    fun setPmErrorVisible(value: Boolean) {
        pmErrorState.enabledField.set(value)
    }

    fun setCommentErrorVisible(value: Boolean) {
        commentErrorState.enabledField.set(value)
    }

    private val commentPage = MutableStateFlow(0)
    private val commentBlockedIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * Set once a private-message page brings the item count up to the server's total. It blocks
     * loadNextPage until a full reload clears it.
     */
    private var pendingLoad = false

    /**
     * Private-message pages start at 1, and each increment makes the scan in createPmBlockFlow
     * fetch and append that page.
     */
    private val pmPage = MutableStateFlow(1)

    fun loadNextPage() {
        // Ignored while a fetch is running or once everything is loaded, so scroll callbacks that
        // fire during a fetch do not request further pages.
        if (!pendingLoad && !isLoading.value) {
            pmPage.update { it + 1 }
        }
    }

    private fun removeCommentBlockedId(id: Int) {
        // The set holds the ids taken off the list (the list hides them), so an unblocked id goes in.
        commentBlockedIds.update { it + id }
    }

    private fun removePmBlockedId(id: Int) {
        pmBlockedIds.update { it + id }
    }

    /**
     * Bumping pmReloadTrigger restarts the whole private-message flow from page 1. Bumping
     * pmPageTrigger only re-emits the current page, so the scan fetches it again.
     */
    private val pmReloadTrigger = MutableStateFlow(0)
    private val pmPageTrigger = MutableStateFlow(0)

    /**
     * Holds the ids unblocked since the last reload; it is combined with the list so their rows
     * disappear without a refetch.
     */
    private val pmBlockedIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * Chosen once at construction. The state flows these builders touch right away are declared
     * above this line, because property initializers run in order.
     */
    private val sourceFlow = when(blockListType) {
        "commentBlockList" -> createCommentBlockFlow()
        "pmBlockList" -> createPmBlockFlow()
        else -> createPublisherBlockFlow()
    }

    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
     * leaves, so a brief gap in collection does not restart the fetch. The list is empty until the
     * first emission.
     */
    val blockItems: StateFlow<List<ListItem2>> = sourceFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private fun createCommentBlockFlow(): Flow<List<ListItem2>> {
        // Each new commentPage value cancels any running fetch through flatMapLatest, hides the
        // error row and clears the hidden ids, then fetches the whole list again. The page number
        // itself is never sent to the repository.
        val baseFlow = commentPage
            .flatMapLatest {
                setCommentErrorVisible(false)
                commentBlockedIds.value = emptySet()
                flow {
                    isLoading.value = true
                    val commentResult = commentManager.getBlockedUsers()
                    isLoading.value = false
                    if (!commentResult.isFailure) {
                        emit(commentResult.success?.map { item -> BlockUserItem(item, "commentBlockList", unblockEvents) } ?: emptyList())
                    } else {
                        // Every failure emits an empty list. Session expiry does so silently,
                        // maintenance goes to the shared error row, and the other two cases build
                        // a message from the string resource with the code or server text
                        // appended.
                        when (val failure = commentResult.failure!!) {
                            is GetCommentBlockList.GetCommentBlockListResult.SessionExpired -> {
                                emit(emptyList())
                            }
                            is GetCommentBlockList.GetCommentBlockListResult.MaintenanceError -> {
                                showError(failure.message, false)
                                emit(emptyList())
                                setCommentErrorVisible(true)
                            }
                            is GetCommentBlockList.GetCommentBlockListResult.NetworkError -> {
                                val errorMessage = UiHelper.getString(R.string.error_message_cannot_get_comment_block_list, " (${failure.code})")
                                commentErrorState.message.set(errorMessage)
                                postMessage(errorMessage)
                                emit(emptyList())
                                setCommentErrorVisible(true)
                            }
                            is GetCommentBlockList.GetCommentBlockListResult.ErrorMessage -> {
                                var errorMessage = UiHelper.getString(R.string.error_message_cannot_get_comment_block_list, "")
                                errorMessage += " (${failure.message})"
                                commentErrorState.message.set(errorMessage)
                                postMessage(errorMessage)
                                emit(emptyList())
                                setCommentErrorVisible(true)
                            }
                        }
                    }
                }
            }

        // An empty hidden set passes every row; otherwise rows whose commenter id was unblocked
        // are dropped.
        return combine(baseFlow, commentBlockedIds) { items, blocked -> items.filter { blocked.isEmpty() || it.model.userIdCommenter !in blocked } }
    }

    private fun createPmBlockFlow(): Flow<List<ListItem2>> {
        // Each reload resets paging: the page goes back to 1, pendingLoad is cleared and the
        // hidden ids are emptied, then a fresh scan starts from an empty list.
        val baseFlow = pmReloadTrigger.flatMapLatest {
            setCommentErrorVisible(false)
            pendingLoad = false
            pmPage.value = 1
            pmBlockedIds.value = emptySet()

            // Combine pmPage and pmPageTrigger so that:
            // 1. When pmPage changes, it loads more items
            // 2. When pmPageTrigger changes, it reloads the current page (tap-to-retry)
            combine(pmPage, pmPageTrigger) { page, _ -> page }
                .scan(initial = emptyList<ListItem2>()) { previousItems, page ->
                    loadPmPage(previousItems, page)
                }
        }

        // Only BlockUserItem rows are filtered, so the load-more and retry rows survive.
        return combine(baseFlow, pmBlockedIds) { items, blocked -> if (blocked.isEmpty()) items else items.filter { it !is BlockUserItem || it.model.userIdCommenter !in blocked } }
    }

    /**
     * Builds the next full list from the previous one plus one page fetch. Example: with a count
     * of 25, page 1 returning 20 rows gives those 20 plus a CoverSettingItem. Page 2 returning 5
     * gives the previous 20, with the cover row dropped, plus 5. Since 25 >= 25, pendingLoad is
     * set and no cover row is added.
     */
    private suspend fun loadPmPage(previousItems: List<ListItem2>, page: Int): List<ListItem2> {
        isLoading.value = true
        val result = pmManager.getUserSearchBlocklist(page)
        isLoading.value = false

        if (result.isFailure) {
            val failure = result.failure!!

            // Maintenance error
            if (failure is ApiError.UnderMaintenance) {
                // Keeps the rows already loaded but drops the load-more row. The message goes to
                // the maintenance error row without a toast.
                showError(failure.message, false)

                // Remove all cover setting items by this point
                return previousItems.filterNot { it is CoverSettingItem }
            }

            val tapToRetryErrorMessage = CountFormatter.getErrorMessage(failure)

            // A first-page failure replaces everything with an empty list.
            return if (page == 1) {
                // Error code 46 on the first page gives an empty list without a message
                if (failure !is ApiError.ApiFail || failure.code != 46) {
                    postMessage(tapToRetryErrorMessage)
                    setCommentErrorVisible(true)
                }

                emptyList()
            } else {
                // A later page failed: keep the loaded items and let the user retry this page
                postMessage(tapToRetryErrorMessage)
                // Stale cover and retry rows are removed before one retry row carrying the message
                // is appended. A later refresh sees a page above 1 and bumps pmPageTrigger, which
                // refetches this same page and strips the retry row again.
                previousItems.filterNot { it is CoverSettingItem || it is TapToRetryItem } + TapToRetryItem(true, tapToRetryErrorMessage)
            }
        }

        val data = result.success!!
        // A null blocklist counts as an empty page.
        val pmList = data.sender_blocklist ?: emptyList()
        var items: List<ListItem2> = pmList.map { sender ->

            val closedUntilDateTimestampValue = sender.audience_display_name ?: ""
            val userProfileImageUrl = userManager.getUserProfileImageUrl(sender.blocked_audience_user_id.toString())

            // Here the first BlockUser argument is -1, while the publisher list passes -1 as the
            // second, so each list fills a different id slot.
            BlockUserItem(
                model = BlockUser(
                    -1,
                    sender.blocked_audience_user_id,
                    closedUntilDateTimestampValue,
                    userProfileImageUrl
                ),
                blockType = "pmBlockList",
                unBlockEvent = unblockEvents
            )
        }

        // Drop the previous load-more and retry rows before appending the new page
        items = previousItems.filter { it !is CoverSettingItem && it !is TapToRetryItem } + items

        // Reaching the server's total count stops paging; otherwise a CoverSettingItem is appended
        // as the load-more row.
        return if (items.size >= data.count) {
            pendingLoad = true
            items
        } else {
            items + listOf(CoverSettingItem())
        }
    }

    private fun createPublisherBlockFlow(): Flow<List<ListItem2>> {
        // Skips null users, and a change of user switches to that user's block-publisher flow.
        // Each map emission rebuilds the whole list from the map's values.
        val baseFlow = userManager.userFlow
            .filterNotNull()
            .flatMapLatest { it.getBlockPublisherFlow() }

        return baseFlow
            .map { blockPublisherMap ->
                blockPublisherMap.values.map { item ->

                    val closedUntilDateTimestampValue = item.publisherName ?: ""
                    val userProfileImageUrl = userManager.getUserProfileImageUrl(item.userIdPublisher.toString())

                    BlockUserItem(
                        model = BlockUser(
                            item.userIdPublisher ?: -1,
                            -1,
                            closedUntilDateTimestampValue,
                            userProfileImageUrl
                        ),
                        blockType = "publisherBlockList",
                        unBlockEvent = unblockEvents
                    )
                }
            }
    }

    /**
     * The initial value is computed from the current flags, so collectors see the right state
     * before combine first emits.
     */
    val loadingFlow: StateFlow<Boolean> = combine(isLoading,
        showLoading
    ) { isLoading, showLoading ->
        isAnyLoading(isLoading, showLoading)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), isAnyLoading(isLoading.value, showLoading.value))

    private fun isAnyLoading(isLoading: Boolean, showLoading: Boolean): Boolean {
        return isLoading || showLoading
    }

    private fun showToast(msg: String) {
        toastEvent.value = msg
    }

    fun postMessage(msg: String) {
        _messageEvents.value = ConsumableEvent(msg)
    }

    /**
     * For private messages, a page above 1 refetches only that page through the scan, while page 1
     * restarts the whole flow. The publisher list has no refresh path here.
     */
    fun refresh() {
        when(blockListType) {
            "pmBlockList" -> {
                var currentPage = pmPage.value
                if (currentPage > 1) {
                    pmPageTrigger.update { it + 1 }
                } else {
                    pmReloadTrigger.update { it + 1 } // Also reset pendingLoad
                }
            }

            "commentBlockList" -> {
                commentPage.update { it + 1 }
            }
        }
    }

    /**
     * Dispatches by list type; an unknown type does nothing.
     */
    fun unblock(id: Int) {
        when (blockListType) {
            "commentBlockList" -> {
                unblockComment(id)
            }

            "publisherBlockList" -> {
                unblockPublisher(id)
            }

            "pmBlockList" -> {
                unblockPm(id)
            }
        }
    }

    fun getBlockListType(): SettingsActivity.SettingType? {
        return when (blockListType) {
            "commentBlockList" -> SettingsActivity.SettingType.BLOCK_LIST_COMMENT
            "publisherBlockList" -> SettingsActivity.SettingType.BLOCK_LIST_PUBLISHER
            "pmBlockList" -> SettingsActivity.SettingType.BLOCK_LIST_PM
            else -> null
        }
    }

    /**
     * Always writes to pmErrorState, which the comment flow also uses for maintenance errors. The
     * toast is shown only when asked for.
     */
    private fun showError(errorMessage: String, isShowToast: Boolean) {
        pmErrorState.message.set(errorMessage)
        setPmErrorVisible(true)
        if (isShowToast) {
            showToast(errorMessage)
        }
    }

    /**
     * Unblock user from publisher block list
     */
    private fun unblockPublisher(id: Int) {
        // The loading flag is cleared on success and failure alike; only a failure posts a
        // message.
        setLoading(true)

        viewModelScope.launch {
            val result = userManager.subscribeArticle(id, null, false)
            setLoading(false)
            if (result.isFailure) {
                postMessage(CountFormatter.getErrorMessage(result.failure!!))
            }
        }
    }

    /**
     * Unblock user from comment block list
     */
    private fun unblockComment(id: Int) {
        setLoading(true)

        viewModelScope.launch {
            // Success adds the id to the hidden set so its row vanishes. A maintenance error also
            // shows a toast, and the other failures only post a message.
            val result = commentManager.loadCommentCount(id)
            setLoading(false)
            if (result.isFailure) {
                when (val failure = result.failure!!) {
                    is UnblockUserComment.UnblockUserCommentResult.NetworkError -> {
                        postMessage(UiHelper.getString(R.string.error_message_cannot_get_comment_block_list, " (${failure.code})"))
                    }
                    is UnblockUserComment.UnblockUserCommentResult.Error -> {
                        var errorMessage = UiHelper.getString(R.string.error_message_cannot_get_comment_block_list, "")
                        errorMessage += " (${failure.message})"
                        postMessage(errorMessage)
                    }
                    is UnblockUserComment.UnblockUserCommentResult.MaintenanceError -> {
                        showError(failure.message, true)
                    }
                }
            } else {
                removeCommentBlockedId(id)
            }
        }
    }

    /**
     * Unblock user from pm block list
     * @param userId user id
     */
    private fun unblockPm(userId: Int) {
        setLoading(true)

        // Uses callbacks, unlike the other two unblock paths, and each callback clears the loading
        // flag first. A failure without a message falls back to the generic block-list string.
        pmManager.unblockAudience(userId, object : MaintenanceListener<Any?> {
            override fun onSuccess(success: Any?) {
                setLoading(false)
                removePmBlockedId(userId)
            }

            override fun onServerMaintenance(message: String) {
                setLoading(false)
                showError(message, true)
            }

            override fun onFailure(code: Int, message: String?, body: Throwable?) {
                setLoading(false)
                postMessage(message ?: UiHelper.getString(R.string.error_message_cannot_get_comment_block_list, ""))
            }
        })
    }
}
