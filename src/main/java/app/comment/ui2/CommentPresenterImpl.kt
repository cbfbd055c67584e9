package app.comment.ui2

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import app.article.list2.CommentItemViewModel
import app.callback3.ManagerLocator
import app.comments.CommentService
import app.comments.GetCommentParagraph
import app.comments.CommentsCallback
import app.comments.PublisherCommentLoadListener
import app.comments.UserCommentLoadListener
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherGetPublisherArticleCommentLoadMoreKeyData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentCommentData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentLoadMoreKeyData
import app.model3.ListItem2
import app.spanned.CachedItem
import app.ui.comment.CommentPresenter
import app.utils.BoundedLinkedMap
import app.utils.SortOrder
import app.comment.write.CommentEditorViewModel
import app.writecomment.CommentItemPresenterDelegate
import app.writecomment.CommentItemPresenterImpl
import app.writecomment.SortOptionPresenterImpl
import app.writecomment.WriteCommentBoxPresenterImpl
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.comments.model.Comments
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.LoadMoreKey
import com.dorvoza.readawrite.ui.comment.CommentTextView
import com.dorvoza.readawrite.ui.main.comment.MyCommentFilterType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import app.comment.ui.StickerItem
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.model.WriteCommentDialogData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The comment section of a page: loads the page's comments through the comment service one page
 * at a time, keeps them in a [CommentSectionViewModel] and hands the built rows to [listener].
 * Sorting, the comment box and the row events go to their own presenters, over the same state.
 */
class CommentPresenterImpl(
    private val pageType: CommentPageType,
    private val view: CommentListView,
    private val listener: CommentListener,
    private val scope: CoroutineScope,
) : CommentView, CommentPresenter {

    val viewModel = CommentSectionViewModel(
        pageType, -1, pageType.allowComment, pageType.allowSticker, false,
        pageType.allowAnonymousComment, false
    )

    private val commentService: CommentService by lazy { ManagerLocator.getCommentRepository() }

    private val spannedCache = BoundedLinkedMap<String, CachedItem>(100)

    private val sortPresenter = SortOptionPresenterImpl(view) { viewModel.sortOptionValue }

    private val writePresenter = WriteCommentBoxPresenterImpl(view, viewModel, scope) { viewModel.setStickers(it) }

    private val itemPresenter = CommentItemPresenterDelegate(
        view,
        CommentItemPresenterImpl(
            scope, view, viewModel,
            onClickReply = { commentKey, threadKey, commentNumber, _, userIdOwner, type ->
                view.showWriteCommentDialog(
                    CommentDialogType.ReplyDialog(dialogData(type), commentKey, threadKey, commentNumber, userIdOwner)
                )
            },
            onClickEdit = { editData, _, type ->
                view.showWriteCommentDialog(
                    CommentDialogType.CommentDialog(dialogData(type).copy(editData = editData))
                )
            },
            // The box shows its login sheet through showLikeSuccess, as the comment box presenter does.
            onShowLoginDialog = { view.showLikeSuccess() },
            onShowReply = { _, _, comments, _, _, _, _, _, _, _, _, _, _ ->
                comments.toCommentModels(REPLY_VIEW_TYPE, null, viewModel.ratingInfo.get(), currentUserId(), pageType) {}
                    .forEach { viewModel.appendReply(it, false) }
                publish(false)
            },
            commentSpannedHashMap = { spannedCache },
            onReplyCommentFail = { code, message -> listener.onCommentAction(code, message) },
            // The pick answers on a worker thread; the picked copy goes above the list on the scope's (main) thread.
            onPickComment = { scope.launch { viewModel.addPickedComment(it); publish(false) } },
            onUnpickComment = { scope.launch { viewModel.unpickComment(it); publish(false) } },
            onLikeComment = { listener.onCommentChanged(it, false) },
            pickedCommentList = { viewModel.replies.filterIsInstance<CommentItemViewModel>() },
            onBlockComment = {
                // The block answers on a worker thread; the list changes on the scope's (main) thread.
                scope.launch {
                    viewModel.removeCommentItem(it)
                    publish(false)
                }
            },
            onServerMaintenance = { handleServerMaintenance(it) },
            onUpdateFrameUsers = { viewModel.setFrameUsers(it) },
        )
    )

    private var attachedFragment: Fragment? = null
    private var started = false
    private var loading = false
    private var paragraphLoad: Job? = null
    private var repliesLoaded = false
    private var count = 0

    init {
        sortPresenter.setCallback { order ->
            viewModel.setSortOption(order)
            reloadComments()
        }
        // The comment box opens the editor for a new comment on this page.
        viewModel.updateCommentSettings(null, null, null, null, CommentDialogType.CommentDialog(dialogData(null)))
    }

    // ── Loading ───────────────────────────────────────────────────────

    override fun attachFragment(fragment: Fragment) {
        attachedFragment = fragment
    }

    /** Loads the first page once; later calls leave the loaded list as it is. */
    override fun start() {
        if (started) return
        started = true
        loadComments()
    }

    /** Loads the next page of the page's comments (the first one after a reset). */
    override fun loadComments() {
        // The paragraph sheet shows its spinner (showLoading) before it asks for the first page.
        (viewModel.pageType as? CommentPageType.ParagraphPage)?.let { loadParagraphComments(it); return }
        if (loading) return
        // A my-comment page's filter is set on the view model's page type (showMyComments).
        val type = viewModel.pageType
        if (type is CommentPageType.MyCommentPage) {
            if (type is CommentPageType.MyCommentPage.MyCommentParagraph) {
                scope.launch { loadComment(this@CommentPresenterImpl, type) }
                return
            }
            val filter = type.filterType
            if (filter == MyCommentFilterType.MyComment) {
                loadUserComments()
                return
            }
            if (filter is MyCommentFilterType.CommentInMyArticles.SingleArticle) {
                loadSingleArticleComments(filter.guid)
            } else {
                loadPublisherComments()
            }
            return
        }
        showLoading()
        commentService.loadComments(type.articleGuid, nextPage(), callback(false))
    }

    /** The comments on one paragraph of a chapter (userGetCommentParagraph), page by page. */
    private fun loadParagraphComments(type: CommentPageType.ParagraphPage) {
        // A first page loaded with no key after it was the last one.
        if (paragraphLoad?.isActive == true || (viewModel.currentPage >= 1 && viewModel.paragraphLoadMoreKey == null)) return
        showLoading()
        paragraphLoad = scope.launch {
            val result = ManagerLocator.getCommentService().loadMoreComments(
                type.articleGuid, type.chapterGuid.orEmpty(), type.paragraphId, viewModel.sortOptionValue, viewModel.paragraphLoadMoreKey
            )
            val failure = result.failure
            if (failure != null) {
                handleLoadFailure(failure.code, (failure as? GetCommentParagraph.GetCommentParagraphResult.ServerError)?.message.orEmpty())
                return@launch
            }
            val (comments, key, count) = result.success!!
            hideLoading()
            viewModel.currentPage = nextPage()
            viewModel.paragraphLoadMoreKey = key
            viewModel.updateLoadedCount(count)
            this@CommentPresenterImpl.count = count
            viewModel.setExpanded(true)
            viewModel.addComments(
                comments.fromCommentList(type.articleGuid, type.chapterGuid, type.publisherId, viewModel.ratingInfo.get(), type),
                false, false
            )
            showContent()
            publish(true)
        }
    }

    fun loadSingleArticleComments(guid: String) {
        showLoading()
        commentService.loadComments(guid, nextPage(), callback(false))
    }

    /** The comments on all of the user's articles (publisherGetPublisherArticleComment), page by page. */
    fun loadPublisherComments() {
        showLoading()
        commentService.loadPublisherCommentLoadMore(viewModel.publisherLoadMoreKeyData, object : PublisherCommentLoadListener {
            override fun onLoaded(comments: List<UserGetUserCommentCommentData>, page: Int, loadMoreKey: PublisherGetPublisherArticleCommentLoadMoreKeyData?) {
                viewModel.publisherLoadMoreKeyData = loadMoreKey
                handleMyComments(comments, page)
            }

            override fun onFailure(code: Int, message: String, throwable: Throwable) = handleLoadFailure(code, message)

            override fun onServerMaintenance(message: String) = handleServerMaintenance(message)
        })
    }

    /** The user's own comments and the replies to them (userGetUserComment), page by page. */
    fun loadUserComments() {
        showLoading()
        commentService.loadUserCommentLoadMore(viewModel.userLoadMoreKeyData, object : UserCommentLoadListener {
            override fun onLoaded(comments: List<UserGetUserCommentCommentData>, page: Int, loadMoreKey: UserGetUserCommentLoadMoreKeyData?) {
                viewModel.userLoadMoreKeyData = loadMoreKey
                handleMyComments(comments, page)
            }

            override fun onFailure(code: Int, message: String, throwable: Throwable) = handleLoadFailure(code, message)

            override fun onServerMaintenance(message: String) = handleServerMaintenance(message)
        })
    }

    private fun handleMyComments(comments: List<UserGetUserCommentCommentData>, count: Int) {
        hideLoading()
        viewModel.currentPage = nextPage()
        viewModel.updateLoadedCount(count)
        this.count = count
        viewModel.setExpanded(true)
        viewModel.addComments(comments.toMyCommentModels(viewModel.ratingInfo.get(), viewModel.pageType), false, false)
        showContent()
        publish(true)
    }

    /** The comments on the publisher's [article], page by page. */
    fun showPublisherArticleComments(article: Article) {
        if (loading) return
        showLoading()
        // The service pages by load-more key; its number is the page size (CommentServiceImpl's pageSize).
        commentService.getPublisherCommentLoadMore(
            article.articleGuid, null, 20, viewModel.loadMoreKey, viewModel.sortOptionValue,
            callback(false)
        )
    }

    /** The user's comments under [type]; [skipCache] drops what was loaded before. */
    fun showMyComments(type: MyCommentFilterType, skipCache: Boolean) {
        if (skipCache) viewModel.clearCache()
        viewModel.pageType = CommentPageType.MyCommentPage.MyComment(type)
        clearList()
    }

    /** Forgets the loaded pages so the next load starts again at the first. */
    fun reloadComments() {
        clearList()
        loadComments()
    }

    private fun nextPage(): Int = if (viewModel.currentPage < 1) 1 else viewModel.currentPage + 1

    private fun callback(isRefresh: Boolean) = object : CommentsCallback {
        override fun onCommentsLoaded(commentsList: List<Comments>, count: Int, key: LoadMoreKey?) {
            handleLoadedComments(commentsList, count, key, isRefresh)
        }

        override fun onReplyCommentsLoaded(replyCommentsList: List<Comments>) {
            replyCommentsList.toCommentModels(REPLY_VIEW_TYPE, null, viewModel.ratingInfo.get(), currentUserId(), pageType) {}
                .forEach { viewModel.appendReply(it, false) }
            publish(false)
        }

        override fun onFailure(code: Int, failureDescription: String, e: Throwable) {
            handleLoadFailure(code, failureDescription)
        }

        override fun onServerMaintenance(message: String) {
            handleServerMaintenance(message)
        }
    }

    fun handleLoadedComments(commentsList: List<Comments>, count: Int, key: LoadMoreKey?, isRefresh: Boolean) {
        hideLoading()
        if (isRefresh) viewModel.clearComments()
        viewModel.currentPage = nextPage()
        viewModel.loadMoreKey = key
        viewModel.updateLoadedCount(count)
        this.count = count
        // The first comments are in: the section shows its list from now on.
        viewModel.setExpanded(true)
        val models = commentsList.toCommentModels(
            COMMENT_VIEW_TYPE, null, viewModel.ratingInfo.get(), currentUserId(), viewModel.pageType
        ) {}
        viewModel.addComments(models, false, false)
        showContent()
        publish(!isRefresh)
        // An article's picked comments (userSearchPickedComment) stand above its list once its first page is in.
        val article = viewModel.pageType as? CommentPageType.ArticlePage
        if (article != null && viewModel.currentPage == 1) scope.launch {
            val picked = ManagerLocator.getCommentRepository().getCommentsByArticle(article.articleGuid).success.orEmpty()
            if (picked.isEmpty()) return@launch
            viewModel.setPickedComments(picked.toCommentModels(PICKED_VIEW_TYPE, null, viewModel.ratingInfo.get(), currentUserId(), article) {})
            publish(false)
        }
    }

    fun handleLoadFailure(code: Int, failureDescription: String) {
        hideLoading()
        showError()
        listener.onCommentAction(code, failureDescription)
    }

    fun handleServerMaintenance(message: String) {
        hideLoading()
        view.showError(message)
    }

    /** Hands the rows as they stand now to the page. */
    private fun publish(isAppend: Boolean) {
        val items = viewModel.buildItems()
        repliesLoaded = true
        view.setReplies(items)
        // A paragraph's sheet takes its comment count here (CommentInParagraphPresenter's commentCountNumber).
        listener.onRepliesLoaded(items, isAppend, viewModel.selectedComment, if (viewModel.pageType is CommentPageType.ParagraphPage) count else viewModel.currentPage)
    }

    private fun currentUserId(): Int =
        ManagerLocator.getUserManager().currentUser?.userId?.toIntOrNull() ?: 0

    private fun dialogData(type: CommentPageType?) = WriteCommentDialogData(
        type ?: viewModel.pageType,
        viewModel.isStickerAllowed,
        viewModel.isHideRating,
        viewModel.isAnonymousAllowed
    )

    // ── State ─────────────────────────────────────────────────────────

    override fun showLoading() {
        loading = true
        viewModel.setLoading(true)
    }

    override fun hideLoading() {
        loading = false
        viewModel.setLoading(false)
    }

    override fun setRefreshing(isRefreshing: Boolean) = viewModel.setPendingRefresh(isRefreshing)

    override val isLoading: Boolean
        get() = loading

    override val replies: List<ListItem2>?
        get() = if (repliesLoaded) viewModel.buildItems() else null

    override fun showError() {
        viewModel.setTapToRetry(true)
    }

    override fun showContent() {
        viewModel.setTapToRetry(false)
    }

    /** A page with no comments loaded yet shows its empty state. */
    override fun showEmpty2() {
        // Comments that already came in (a load answered before this call) stay.
        if (repliesLoaded) return
        viewModel.clearComments()
        view.setReplies(viewModel.buildItems())
    }

    override val state: CommentSectionViewModel
        get() = viewModel

    override val commentCount2: Int
        get() = count

    override val commentOwner: CommentPresenterImpl
        get() = this

    override fun clearList() {
        viewModel.reset()
        repliesLoaded = false
        started = false
    }

    /**
     * Loads the comments from the page of [count] on, as the full comment list asks when it opens
     * (the first page when nothing was started yet). The list view's setCommentCount opens that
     * full list, so it is not called from here: the list it opens calls this again.
     */
    override fun setCount(count: Int) {
        if (started) loadComments() else start()
    }

    override fun onRefresh() {
        clearList()
        showLoading()
        started = true
        commentService.loadComments(viewModel.pageType.articleGuid, 1, callback(true))
    }

    override fun retry() {
        showContent()
        loadComments()
    }

    override fun onRetryClick() = retry()

    override fun onDestroyView() {
        attachedFragment = null
        loading = false
    }

    override fun onValueChanged(text: String) {
        // The section's box holds no text of its own; writing happens in the comment dialog.
    }

    // ── Sorting ───────────────────────────────────────────────────────

    override fun showSortMenu(anchor: View) = sortPresenter.showSortMenu(anchor)

    override fun setCallback(callback: (SortOrder) -> Unit) = sortPresenter.setCallback(callback)

    override fun onSortSelected(sortOption: SortOrder) = sortPresenter.onSortSelected(sortOption)

    // ── Comment box ───────────────────────────────────────────────────

    override fun showCommentDialog(item: CommentEditorViewModel) = writePresenter.showCommentDialog(item)

    override fun addRecentSticker(selectedSticker: Sticker) = writePresenter.addRecentSticker(selectedSticker)

    override fun onImageOrStickerSelected(type: WriteCommentBoxViewModel.ImageOrStickerType) =
        writePresenter.onImageOrStickerSelected(type)

    override fun onStickerPicked(sticker: StickerItem?) {
        if (sticker != null) writePresenter.onStickerPicked(sticker)
    }

    override fun onClose() = writePresenter.onClose()

    // ── Rows ──────────────────────────────────────────────────────────

    override fun onItemClicked(pos: Int) = itemPresenter.onItemClicked(pos)
    override fun onReplyClicked(viewModel: CommentItemViewModel) = itemPresenter.onReplyClicked(viewModel)
    override fun onEditClicked(viewModel: CommentItemViewModel) = itemPresenter.onEditClicked(viewModel)
    override fun onDeleteClicked(viewModel: CommentItemViewModel) = itemPresenter.onDeleteClicked(viewModel)
    override fun bindSpannedText(viewModelSpan: CommentItemViewModel, textView: CommentTextView): ObservableField<Spanned> =
        itemPresenter.bindSpannedText(viewModelSpan, textView)
    override fun onReportClicked(viewModel: CommentItemViewModel) = itemPresenter.onReportClicked(viewModel)
    override fun onLikeClicked(viewModel: CommentItemViewModel) = itemPresenter.onLikeClicked(viewModel)
    override fun onUnlikeClicked(viewModel: CommentItemViewModel) = itemPresenter.onUnlikeClicked(viewModel)
    override fun onShareClicked(viewModel: CommentItemViewModel) = itemPresenter.onShareClicked(viewModel)
    override fun loadAvatar(view: ImageView, viewModel: CommentItemViewModel) = itemPresenter.loadAvatar(view, viewModel)
    override fun onProfileClicked(viewModel: CommentItemViewModel) = itemPresenter.onProfileClicked(viewModel)
    override fun onMenuClicked(anchor: View, viewModel: CommentItemViewModel) = itemPresenter.onMenuClicked(anchor, viewModel)
    override fun onBlockClicked(viewModel: CommentItemViewModel) = itemPresenter.onBlockClicked(viewModel)
    override fun onPinClicked(viewModel: CommentItemViewModel) = itemPresenter.onPinClicked(viewModel)
    override fun onHideClicked(viewModel: CommentItemViewModel) = itemPresenter.onHideClicked(viewModel)
    override fun onQuoteClicked(viewModel: CommentItemViewModel) = itemPresenter.onQuoteClicked(viewModel)
    override fun onExpandClicked(viewModel: CommentItemViewModel) = itemPresenter.onExpandClicked(viewModel)

    private companion object {
        /** The view types of a top comment and of a reply row. */
        const val COMMENT_VIEW_TYPE = 1
        const val REPLY_VIEW_TYPE = 2
        /** A picked comment's copy above the list (as CommentItemPresenterImpl makes it when the writer picks one). */
        const val PICKED_VIEW_TYPE = 5
    }
}
