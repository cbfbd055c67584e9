/*
 * Holds the state for managing an article's picked comments, with items rebuilt from saved-state
 * arguments and exposed as LiveData. updatePickedCount and save both read each item's checked
 * flag. save sends the checked comments and the picking comment through the manager from
 * ManagerLocator, keeping the loading flag true during the request. On success it posts a bus
 * event and a refresh; on failure it shows an error message or a toast.
 */
package app.pickcomment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.callback3.ManagerLocator
import app.comments.PublisherPickedCommentApi.PickedResult
import app.ui.util.EventBus
import app.utils.ConsumableEvent
import app.utils.SingleLiveEvent
import app.utils.UiHelper

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.comment.pickcomment.PickComment
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PostDetailViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Resolved on first use, so the manager is looked up only when save reaches the request.
     */
    private val loadStates by lazy { createLoadStates() }
    /**
     * save's coroutine stops before setting loading when articleGuid is null; pickType goes into
     * the bus event unchanged.
     */
    private val articleGuid: String? = savedStateHandle["arg_articleGuid"]
    private val pickType: CommentPageType? = savedStateHandle["arg_commentPageType"]

    private val mutableLoadEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val loadEvent: LiveData<ConsumableEvent<Unit>> = mutableLoadEvent

    /**
     * A missing list argument yields an empty list; every item shares the load-event LiveData with
     * the picking item.
     */
    private val mutablePickedComments = run {
        val listComments: List<PickComment>? = savedStateHandle["arg_listPickedComments"]
        val initialList = listComments?.toPickCommentItems(loadEvent as MutableLiveData<ConsumableEvent<Unit>>)

        MutableLiveData(initialList ?: emptyList())
    }
    val pickedComments: LiveData<List<PickCommentItem>> = mutablePickedComments

    /**
     * Null when the picking argument is absent, which makes save return without any request or
     * refresh.
     */
    val pickCommentItem: LiveData<PickCommentItem?> = MutableLiveData(savedStateHandle.get<PickComment>("arg_picking_comment")
        ?.let { PickCommentItem(it, loadEvent as MutableLiveData<ConsumableEvent<Unit>>) })

    private val mutableRefreshEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val refreshEvent: LiveData<ConsumableEvent<Unit>> = mutableRefreshEvent

    private val savingLive = MutableLiveData(false)
    val loading: LiveData<Boolean> = savingLive

    private val mutableErrorEvent = MutableLiveData<ConsumableEvent<String>>()
    val errorEvent: LiveData<ConsumableEvent<String>> = mutableErrorEvent

    fun postRefresh() {
        mutableRefreshEvent.value = ConsumableEvent(Unit)
    }

    val itemCount = MutableLiveData(0)

    val toast = SingleLiveEvent<String>()
    private fun emitToast(msg: String) {
        toast.value = msg
    }

    private fun createLoadStates() = ManagerLocator.getHistoryManager()

    fun showMessage(message: String) {
        mutableErrorEvent.value = ConsumableEvent(message)
    }

    /**
     * Only flags that are exactly true count, so for items flagged true, false and null the count
     * is 1; a null list sets null.
     */
    fun updatePickedCount() {
        itemCount.value = pickedComments.value
            ?.filter { it.pickedLiveData.value == true }
            ?.size
    }


    fun save() {
        // A null list posts a refresh and stops before any request.
        val pickedShort = pickedComments.value
            ?.filter { it.pickedLiveData.value == true }
            ?.map { Triple(it.data.commentKey, it.data.commentKeyV2, it.data.commentNumber) }
            ?: run {
                postRefresh()
                return
            }

        val shortPairPicking = pickCommentItem.value
            ?.let { listOf(Triple(it.data.commentKey, it.data.commentKeyV2, it.data.commentNumber)) }
            ?: return

        // Running on Main lets the LiveData be set through value rather than postValue.
        GlobalScope.launch(Dispatchers.Main) {
            val articleId = articleGuid ?: return@launch
            savingLive.value = true
            // Only commentKey and commentKeyV2 are sent; commentNumber travels only in the bus
            // event. The four lists reach the request in this order as its unpicked keys, picked
            // keys, unpicked v2 keys and picked v2 keys: the checked comments are unpicked and the
            // picking comment is picked, as the bus event says.
            val result = loadStates.saveCommentFilter(
                articleId,
                pickCommentKeys = pickedShort.mapNotNull { it.first },
                pickCommentKeysV2 = shortPairPicking.mapNotNull { it.first },
                unpickCommentKeys = pickedShort.map { it.second },
                unpickCommentKeysV2 = shortPairPicking.map { it.second },
            )
            // Cleared before the result is checked, so both outcomes leave loading false.
            savingLive.value = false

            if (result.isFailure) {
                // A server failure goes to errorEvent, maintenance to the toast, and a network
                // failure to errorEvent as a general message with its code in parentheses, such as
                // (42).
                when (val error = result.error!!) {
                    is PickedResult.Failure -> showMessage(error.message)
                    is PickedResult.Maintenance -> emitToast(error.message)
                    is PickedResult.NetworkFailure -> {
                        val msg = UiHelper.getString(R.string.err_general_with_code, "(${error.code})")
                        showMessage(msg)
                    }
                }
                return@launch
            }

            // The bus event and refresh are sent only after a successful save.
            EventBus.postToBus(
                OnManagePickCommentEvent(
                    commentPageType = pickType,
                    articleGuid = articleId,
                    unpickComment = pickedShort,
                    pickComment = shortPairPicking
                )
            )
            postRefresh()
        }
    }

    companion object
}
