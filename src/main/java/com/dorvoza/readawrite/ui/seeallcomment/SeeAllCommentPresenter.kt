/*
 * Drives a full-list comment screen on top of a shared comment presenter, turning its list and
 * load flags into a stream of CommentViewState values for the view to observe. onCreateView must
 * run first: it posts LoadingState, subscribes to the event bus, hooks the sort callback and
 * either reads the current list or starts a load, while onDestroyView undoes the subscription.
 * Lists arrive through onCommentsUpdated or notifyUpdateCommentPage and pass through
 * updateViewState, which picks a loading, retry or items state and filters items off the main
 * thread before posting them. Every CommentView member forwards to the wrapped presenter, so both
 * share one state object.
 */
package com.dorvoza.readawrite.ui.seeallcomment

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleCoroutineScope
import app.article.list2.CommentItemViewModel
import app.article.list2.DisplayMode
import app.article.list2.DisplayModeItem
import app.article.list2.SortOptionItem2
import app.comment.section.SectionFooterItem
import app.comment.section.SectionHeaderItem
import app.comment.ui.StickerItem
import app.comment.ui2.CommentPresenterImpl
import app.comment.ui2.CommentSectionViewModel
import app.comment.ui2.CommentView
import app.comment.write.CommentEditorViewModel
import app.utils.Logger2
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.publisher2.SortOptionResultListener
import app.utils.SingleLiveEvent
import app.utils.SortOrder
import app.utils.UiHelper
import app.ui.util.EventBus
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserCommentSuccessEvent
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserReplyCommentSuccessEvent
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.comment.CommentTextView
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe

/**
 * pageIndex is only handed to setCount; retainSubscription decides whether the shared list is
 * reset in onCreateView and cleared in onDestroyView; lifecycleScope runs the deferred first load
 * and the filtering jobs.
 */
class SeeAllCommentPresenter(
    private val commentPresenter: CommentView,
    private val pageIndex: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val retainSubscription: Boolean
) : SortOptionResultListener,
    CommentView by commentPresenter {

    /**
     * Receives, in the order the code posts them, LoadingState, LoadedState carrying a retry item,
     * ItemsState and then an optional ScrollToItemState.
     */
    private val viewStates = SingleLiveEvent<CommentViewState>()
    val viewStatesLiveData: SingleLiveEvent<CommentViewState> get() = viewStates

    /**
     * Fed only by emitDismiss; what a dismiss means is left to whoever observes it.
     */
    private val dismissEvents = SingleLiveEvent<Unit>()
    val dismissEventsLiveData get() = dismissEvents

    /**
     * Only stored here: set through setReloadPending, read through isReloadPending and reset to
     * false when the sort order changes.
     */
    private var reloadPending: Boolean = false

    fun onCreateView() {
        log("onCreateView")

        // Posted before anything else, so the view shows a spinner until updateViewState has a
        // list worth posting.
        viewStates.value = CommentViewState.LoadingState
        EventBus.register(this)
        // Sort changes made through the wrapped presenter come back into onSortOptionSelected,
        // which clears and reloads the list.
        commentPresenter.setCallback {
            onSortOptionSelected(it)
        }

        // Without a retained subscription the shared list is reset to empty, matching the
        // clearList call in onDestroyView.
        if (!retainSubscription) {
            log("onCreateView subscribe")
            commentPresenter.showEmpty2()
        }

        // A load already in flight is not started again; the current list is read so the view
        // state follows the presenter's flags.
        if (commentPresenter.isLoading) {
            log("onCreateView getCommentsViewListAndUpdateViewState")
            updateViewStateFromPresenter()
        } else {
            // The block waits until the lifecycle reaches CREATED before touching the presenter.
            lifecycleScope.launchWhenCreated {
                if (commentPresenter.state.isShowingTapToRetry) {
                    log("onCreateView initialIsTapToRetry")
                    commentPresenter.onRefresh()
                } else {
                    log("onCreateView loadComment")
                    // A commentCount2 of -1 takes the setRefreshing(true) path instead of
                    // setCount(pageIndex); onSortOptionSelected makes the same choice.
                    if (commentCount2 != -1) {
                        setCount(pageIndex)
                    } else {
                        setRefreshing(true)
                    }
                }
            }
        }
    }

    fun notifyUpdateCommentPage() {
        log("notifyUpdateCommentPage")
        updateViewStateFromPresenter()
    }

    /**
     * A null replies list is treated as empty, which posts no ItemsState once the retry and
     * loading gates are passed.
     */
    private fun updateViewStateFromPresenter() {
        updateViewState(commentPresenter.replies ?: emptyList())
    }

    /**
     * Must pair with onCreateView, since that is where the event bus registration happens.
     */
    fun onDestroyView() {
        EventBus.unregister(this)
        if (!retainSubscription) {
            log("onDestroyView unSubscribe")
            commentPresenter.clearList()
        }
    }

    /** A comment or review the user sent on this sheet's article: the open sheet loads its comments again, the new one among them. */
    @Subscribe
    fun onCommentSent(event: OnCurrentUserCommentSuccessEvent) {
        if (event.articleGuid == state.pageType.articleGuid) commentPresenter.onRefresh()
    }

    /** A reply the user sent on a thread of this sheet: that thread's replies are loaded again (onBlockClicked loads a thread's replies), the new one among them. */
    @Subscribe
    fun onReplySent(event: OnCurrentUserReplyCommentSuccessEvent) {
        // Only the first loaded thread whose threadKey matches is reloaded; a reply to a thread
        // not on screen changes nothing.
        state.comments.filterIsInstance<CommentItemViewModel>().firstOrNull { it.threadKey == event.parentCommentKeyV2 }?.let { commentPresenter.onBlockClicked(it) }
    }

    /**
     * LoadingState is posted before the refresh so the retry item disappears at once.
     */
    fun onTapToRetry() {
        viewStates.value = CommentViewState.LoadingState

        commentPresenter.onRefresh()
    }

    /**
     * The steps run in order: reset the input and selection, empty the load states and the list,
     * then store the sort option before reloading, so no item from the old order survives into the
     * new one.
     */
    private fun onSortOptionSelected(option: SortOrder) {
        val commentTextView = commentPresenter.state
        reloadPending = false

        commentTextView.commentInput.sortType.set(option)
        commentTextView.selectedComment = null

        // Cleared together with the comments so the reload starts from scratch rather than
        // continuing earlier paging.
        commentTextView.loadStates.clear()
        showEmpty2()
        commentTextView.clearComments()

        commentTextView.setSortOption(option)

        if (commentCount2 != -1) {
            setCount(pageIndex)
        } else {
            setRefreshing(true)
        }
    }

    val isReloadPending: Boolean
        get() = reloadPending

    fun loadPage() {
        log("loadPage")
        commentPresenter.setRefreshing(true)
    }

    fun setReloadPending(reloadPending: Boolean) {
        this.reloadPending = reloadPending
    }

    /**
     * Entry point for a list pushed by the caller, whereas notifyUpdateCommentPage pulls the
     * presenter's current replies.
     */
    fun onCommentsUpdated(commentViewList: List<ListItem2>) {
        log("onUpdateComment")
        updateViewState(commentViewList)
    }

    /**
     * Consumed by the next updateViewState call, which reads it and sets it back to null, so it
     * drives at most one scroll.
     */
    private var pendingItem: CommentItemViewModel? = null

    /**
     * Holds the filtering coroutine of the latest update so an older one can be cancelled before
     * it posts.
     */
    private var updateJob: Job? = null

    fun setPendingItem(mentionItem: CommentItemViewModel?) {
        pendingItem = mentionItem
    }

    private fun updateViewState(list: List<ListItem2>) {
        log("updateViewState size:${list.size} ${list.joinToString { it.javaClass.simpleName }}")

        // These flags come from the shared state object, while onCreateView checks the presenter's
        // own isLoading.
        val initialIsTapToRetry = commentPresenter.state.isShowingTapToRetry
        val isLoading = commentPresenter.state.isLoading
        val isFirstCommentLoaded = commentPresenter.state.isExpanded()

        log(
            "updateViewState " +
                    "retry:${initialIsTapToRetry} " +
                    "loading:${isLoading} " +
                    "isFirstCommentLoaded:${isFirstCommentLoaded}"
        )
        // The loading and retry gates apply only until isExpanded() is true; after that every list
        // goes to the items path, even while loading.
        if (isFirstCommentLoaded.not()) {
            when {
                isLoading -> {
                    viewStates.value = CommentViewState.LoadingState
                    return
                }

                initialIsTapToRetry -> {
                    // A list that ends in a TapToRetryItem posts that item; an empty list, or one
                    // ending in a comment, posts a new TapToRetryItem(true, unknown-error text).
                    val event = list.lastOrNull() as? TapToRetryItem
                    if (event != null) {
                        viewStates.value = CommentViewState.LoadedState(event)
                        return
                    }

                    viewStates.value = CommentViewState.LoadedState(TapToRetryItem(true, UiHelper.getString(R.string.title_unknown_error)))
                    return
                }
            }
        }

        val mentionItem = pendingItem
        pendingItem = null

        // With two updates in quick succession the first job is cancelled, so only the second list
        // reaches ItemsState and a stale list cannot overwrite a newer one.
        updateJob?.cancel()
        updateJob = lifecycleScope.launch {
            val sorted = filterAndMapNewInstance(list)
            // An empty result posts nothing, so the previous state, such as LoadingState, stays on
            // screen.
            if (sorted.isNotEmpty()) {
                viewStates.value = CommentViewState.ItemsState(sorted)

                // Posted after ItemsState so the view already holds the items when it is asked to
                // scroll to one of them.
                if (mentionItem != null) {
                    viewStates.value = CommentViewState.ScrollToItemState(mentionItem)
                }
            }
        }
    }

    // Drops items that are not shown in the full list and switches mode-aware items to the dialog mode.
    private suspend fun filterAndMapNewInstance(list: List<ListItem2>): List<ListItem2> =
        withContext(Dispatchers.Default) {
            // For example, header, comment A, sticker, comment B, footer becomes comment A,
            // comment B, each switched to the Dialog display mode when it is a DisplayModeItem.
            list.asSequence()
                .filterNot { it is SectionHeaderItem }
                .filterNot { it is StickerItem }
                .filterNot { it is SectionFooterItem }
                .map { if (it is DisplayModeItem) it.withDisplayMode(DisplayMode.Dialog) else it }
                .toList()
        }

    private fun log(msg: String) {
        Logger2.log("SeeAllCommentPresenter: $msg")
    }

    override val state: CommentSectionViewModel
        get() = commentPresenter.state

    override fun showSortMenu(anchor: View) {
        commentPresenter.showSortMenu(anchor)
    }

    override fun onImageOrStickerSelected(imageOrStickerType: WriteCommentBoxViewModel.ImageOrStickerType) {
        commentPresenter.onImageOrStickerSelected(imageOrStickerType)
    }

    override fun onClose() {
        commentPresenter.onClose()
    }

    override fun addRecentSticker(selectedSticker: Sticker) {
        commentPresenter.addRecentSticker(selectedSticker)
    }

    override val commentCount2: Int
        get() = commentPresenter.commentCount2

    override val commentOwner: CommentPresenterImpl?
        get() = commentPresenter.commentOwner

    override fun setCallback(callback: (SortOrder) -> Unit) {
        commentPresenter.setCallback(callback)
    }

    /**
     * Reopens the comment dialog with the comment owner's editor view model (its section's comment
     * box).
     */
    fun refreshSelectedComment() {
        // Does nothing when there is no comment owner.
        val commentOwner = commentOwner ?: return
        commentOwner.showCommentDialog(commentOwner.viewModel.commentSettings)
    }

    override fun onItemClicked(idComment: Int) {
        commentPresenter.onItemClicked(idComment)
    }

    override val replies: List<ListItem2>?
        get() = commentPresenter.replies

    /**
     * Marks the chosen option and shows content only; reloading for a new order happens in
     * onSortOptionSelected.
     */
    override fun onResult(viewModel: SortOptionItem2) {
        viewModel.selectedSort.set(true)
        showContent()
    }

    override fun onMenuClicked(anchor: View, item: CommentItemViewModel) {
        commentPresenter.onMenuClicked(anchor, item)
    }

    override fun onDeleteClicked(item: CommentItemViewModel) {
        commentPresenter.onDeleteClicked(item)
    }

    override fun onHideClicked(item: CommentItemViewModel) {
        commentPresenter.onHideClicked(item)
    }

    override fun bindSpannedText(
        item: CommentItemViewModel,
        view: CommentTextView
    ): ObservableField<Spanned> {
        return commentPresenter.bindSpannedText(item, view)
    }

    override fun onBlockClicked(item: CommentItemViewModel) {
        commentPresenter.onBlockClicked(item)
    }

    override fun onUnlikeClicked(item: CommentItemViewModel) {
        commentPresenter.onUnlikeClicked(item)
    }

    override fun onProfileClicked(item: CommentItemViewModel) {
        commentPresenter.onProfileClicked(item)
    }

    override fun onStickerPicked(item: StickerItem?) {
        commentPresenter.onStickerPicked(item)
    }

    override fun onReplyClicked(item: CommentItemViewModel) {
        commentPresenter.onReplyClicked(item)
    }

    override val isLoading: Boolean
        get() = commentPresenter.isLoading

    override fun onSortSelected(sortOption: SortOrder) {
        commentPresenter.onSortSelected(sortOption)
    }

    override fun onValueChanged(commentInput: String) {
        commentPresenter.onValueChanged(commentInput)
    }

    override fun showCommentDialog(viewModel: CommentEditorViewModel) {
        commentPresenter.showCommentDialog(viewModel)
    }

    override fun loadAvatar(imageView: ImageView, viewModel: CommentItemViewModel) {
        commentPresenter.loadAvatar(imageView, viewModel)
    }

    override fun onQuoteClicked(item: CommentItemViewModel) {
        commentPresenter.onQuoteClicked(item)
    }

    override fun clearList() {
        commentPresenter.clearList()
    }

    override fun onEditClicked(item: CommentItemViewModel) {
        commentPresenter.onEditClicked(item)
    }

    override fun showError() {
        commentPresenter.showError()
    }

    override fun showEmpty2() {
        commentPresenter.showEmpty2()
    }

    override fun setCount(pageIndex: Int) {
        commentPresenter.setCount(pageIndex)
    }

    override fun onPinClicked(item: CommentItemViewModel) {
        commentPresenter.onPinClicked(item)
    }

    override fun onReportClicked(item: CommentItemViewModel) {
        commentPresenter.onReportClicked(item)
    }

    override fun onExpandClicked(item: CommentItemViewModel) {
        commentPresenter.onExpandClicked(item)
    }

    override fun showContent() {
        commentPresenter.showContent()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        commentPresenter.setRefreshing(isRefreshing)
    }

    override fun onRefresh() {
        commentPresenter.onRefresh()
    }

    override fun onShareClicked(item: CommentItemViewModel) {
        commentPresenter.onShareClicked(item)
    }

    override fun onLikeClicked(item: CommentItemViewModel) {
        commentPresenter.onLikeClicked(item)
    }

    /**
     * Posts Unit to dismissEventsLiveData, once per call.
     */
    fun emitDismiss() {
        dismissEvents.value = Unit
    }

}
