/*
 * Handles the actions of a single comment row. Each listener callback does one of three things: it
 * forwards to a lambda that the host screen passed in, it calls the comment repository through a
 * callback object or a coroutine, or it asks CommentItemView to show a dialog, toast or page. Most
 * methods branch on commentPageType. My-comment paragraph pages and paragraph pages use
 * paragraph-level calls keyed by article guid, chapter guid and paragraph id. Other pages use the
 * comment key and thread key. Background work runs either on GlobalScope with Dispatchers.IO or on
 * the injected scope, and usually sets the item's loading flag before it starts and clears it
 * afterwards. Rendered comment text is cached in the map returned by commentSpannedHashMap, under
 * keys built by buildCommentKey.
 */
package app.writecomment

import app.article.list2.CommentItemViewModel
import app.callback3.ManagerLocator
import app.comment.ui2.CommentSectionViewModel
import app.comment.ui2.ReplyResult
import app.comments.BlockCommentParagraph
import app.comments.CommentRepository
import app.comments.DeleteCommentTarget
import app.comments.PublisherPickCommentApi
import app.comments.PublisherUnpickComment
import app.comments.ReplyCommentParagraphFetcher
import app.binding.adapters.DefaultClickMovementMethod
import app.paragraphcomment.ReplyParagraphComment
import app.spanned.CachedItem
import app.utils.BoundedLinkedMap
import app.utils.SortOrder
import app.utils.UiHelper.getString2
import app.utils.UiHelper.getString3
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.Comments
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphReply
import com.dorvoza.readawrite.ui.comment.CommentTextView
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.model.EditCommentDialogData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor lambdas are the only way results reach the host screen. Picks, unpicks, blocks,
 * reply lists, failures and maintenance notices all go through them, and the presenter keeps no
 * comment list of its own.
 */
class CommentItemPresenterImpl(
    private val scope: CoroutineScope,
    internal val view: CommentItemView,
    internal val viewModel: CommentSectionViewModel,
    private val onClickReply: (String?, String?, String, Boolean, String, CommentPageType?) -> Unit,
    private val onClickEdit: (EditCommentDialogData, Boolean, CommentPageType?) -> Unit,
    private val onShowLoginDialog: () -> Unit,
    internal val onShowReply: (
        String?,
        String?,
        List<Comments>,
        Int,
        String?,
        Boolean,
        String,
        Boolean,
        Boolean,
        Int,
        String?,
        String?,
        Int?
    ) -> Unit,
    private val commentSpannedHashMap: () -> BoundedLinkedMap<String, CachedItem>,
    internal val onReplyCommentFail: (Int, String) -> Unit,
    private val onPickComment: (CommentItemViewModel) -> Unit,
    private val onUnpickComment: (CommentItemViewModel) -> Unit,
    private val onLikeComment: (CommentItemViewModel) -> Unit,
    private val pickedCommentList: () -> List<CommentItemViewModel>,
    internal val onBlockComment: (CommentItemViewModel) -> Unit,
    internal val onServerMaintenance: (String) -> Unit,
    internal val onUpdateFrameUsers: (List<ShortcutSetting>) -> Unit,
) : CommentItemListener {

    /**
     * Repositories are fetched from ManagerLocator lazily on first use, so constructing the
     * presenter does not touch the locator. commentRepository comes from getHistoryManager and
     * userRepository from getUserManager.
     */
    val commentRepository: CommentRepository by lazy { createCommentRepository() }
    private fun createCommentRepository() = ManagerLocator.getHistoryManager()
    val userRepository: UserManager by lazy { createUserRepository() }
    private fun createUserRepository() = ManagerLocator.getUserManager()
    private val storageRepository by lazy { createStorageRepository() }
    private fun createStorageRepository() = ManagerLocator.getSubscriptionManager()

    /**
     * onUnlikeClicked sets this to true before it launches its coroutine. While it is true, later
     * calls return without launching another one.
     */
    private var isLoading = false

    override fun onItemClicked(userId: Int) {
        // Ids of zero or below are ignored, so no publisher page opens for them.
        if (userId <= 0) return
        view.openPublisherPage(userId)
    }

    /**
     * Loads the replies under a comment. Both paragraph page types use a suspend loader on an IO
     * coroutine. Every other page type goes through the repository, and ReplyCommentsCallback
     * receives the item, this presenter, the previous id text and both flags.
     */
    fun getAllReplyComment(
        item: CommentItemViewModel,
        isVisibleImpl: Boolean,
        isReplyMode: Boolean
    ) {
        val commentKey = item.commentKey
        val threadKey = item.threadKey
        val previousObject = item.commentIdText
        val commentNumber = item.commentNumber
        // The row is marked collapsed before loading starts. On every path through
        // loadReplyCommentParagraph, including failures, it is set back to false.
        item.collapsed.set(true)

        when (val pageType = item.commentPageType) {
            is CommentPageType.MyCommentPage.MyCommentParagraph -> {
                GlobalScope.launch(Dispatchers.IO) {
                    getAllReplyCommentSuspend(
                        pageType, item, isVisibleImpl,
                        commentKey, previousObject, commentNumber, isReplyMode
                    )
                }
            }
            is CommentPageType.ParagraphPage -> {
                GlobalScope.launch(Dispatchers.IO) {
                    // The guids come from the section view model, not from the page type. The
                    // loader is also given a fixed maxCount of 2.
                    val guid = viewModel.getArticleGuid()
                    val guid2 = viewModel.getChapterGuid()
                    loadReplyCommentParagraph(
                        item, commentKey, previousObject, commentNumber, isReplyMode,
                        2, guid, guid2, pageType.paragraphId, isVisibleImpl
                    )
                }
            }
            else -> {
                // On non-paragraph pages the first argument is null and the thread key is passed.
                // The result arrives later through the callback object.
                commentRepository.refreshCommentsForChapter(
                    null, commentKey, threadKey,
                    ReplyCommentsCallback(
                        item, this, previousObject, isVisibleImpl, commentNumber, isReplyMode
                    )
                )
            }
        }
    }

    /**
     * Builds the reply target and passes it to onClickReply. A viewType of 5 or 6 marks the row as
     * a reply.
     */
    override fun onReplyClicked(item: CommentItemViewModel) {
        val pageType = item.commentPageType
        val isReply = item.viewType == 6 || item.viewType == 5
        when (pageType) {
            is CommentPageType.MyCommentPage.MyCommentParagraph -> {
                // For read-only rows the reply attaches to the parent comment's key instead of the
                // row's own key.
                val key = if (item.isReadOnlyType) item.parentKey else item.commentKey
                // The signed-in user's id is used when there is one. Only when no user is signed
                // in does the parsed comment number serve as the fallback.
                val userNo: String = userRepository.currentUser?.userId ?: item.parseCommentNo().toString()
                onClickReply(
                    key, null, item.commentNumber, isReply, userNo, item.commentPageType
                )
            }
            is CommentPageType.ParagraphPage -> {
                val key = if (item.isReadOnlyType) item.parentKey else item.commentKey
                onClickReply(
                    key, null, item.commentNumber, isReply, item.parseCommentNo().toString(), null
                )
            }
            else -> {
                // Only this branch passes the thread key. The paragraph branches pass null for it,
                // and only the my-comment paragraph branch passes its page type.
                onClickReply(
                    item.commentKey, item.threadKey, item.commentNumber, isReply,
                    item.parseCommentNo().toString(), null
                )
            }
        }
    }

    /**
     * Removes or restricts the comment. Which repository call is used depends on the page type and
     * viewType, and the delete type depends on whether the comment number matches the current
     * user's id.
     */
    override fun onEditClicked(item: CommentItemViewModel) {
        item.loading.set(true)
        val currentUser = userRepository.currentUser ?: return
        val deleteType: DeleteOptionType = when {
            // A match with the current user's id gives PUBLISHER_DELETE, and any other comment
            // gets OWNER_DELETE.
            item.matchesCommentNo(currentUser.userId) -> DeleteOptionType.PUBLISHER_DELETE
            else -> DeleteOptionType.OWNER_DELETE
        }
        // This callback is used only in the non-paragraph branch. Paragraph pages go through
        // deleteComment, which reports the outcome from its own coroutine.
        val callback = DeleteCommentCallback(item, this)
        when (val pageType = item.commentPageType) {
            is CommentPageType.ParagraphPage -> {
                deleteComment(
                    item, deleteType, pageType.articleGuid,
                    pageType.chapterGuid, pageType.paragraphId
                )
            }
            is CommentPageType.MyCommentPage.MyCommentParagraph -> {
                // The article guid and the paragraph id must both be present. Otherwise nothing is
                // requested, and loading is cleared so the row does not stay busy.
                if (pageType.commentArticleGuid != null && pageType.commentParagraphId != null) {
                    deleteComment(
                        item, deleteType, pageType.commentArticleGuid,
                        pageType.commentChapterGuid, pageType.commentParagraphId
                    )
                } else {
                    item.loading.set(false)
                }
            }
            else -> {
                // ViewTypes 1, 3 and 5 use setCommentRestricted. ViewTypes 2, 4 and 6 use
                // getCommentPage, which also receives the source text. Any other viewType sends
                // nothing.
                when (item.viewType) {
                    1, 3, 5 -> {
                        commentRepository.setCommentRestricted(
                            item.commentPageType, item.commentKey, item.threadKey,
                            deleteType, item.commentNumber, callback
                        )
                    }
                    2, 4, 6 -> {
                        commentRepository.getCommentPage(
                            item.commentPageType, item.commentKey, item.threadKey,
                            item.sourceText, deleteType, item.commentNumber, callback
                        )
                    }
                    else -> {
                        item.loading.set(false)
                    }
                }
            }
        }
    }

    /**
     * Calls reportComment on an IO coroutine and reads its result as a pick outcome. On success, a
     * copy of the row is handed to onPickComment. On failure, the failure value picks a toast, the
     * maintenance hook plus error view, or the pick dialog.
     */
    override fun onDeleteClicked(item: CommentItemViewModel) {
        item.loading.set(true)
        GlobalScope.launch(Dispatchers.IO) {
            val result = commentRepository.reportComment(
                viewModel.getArticleGuid(),
                item.commentKey,
                item.threadKey ?: ""
            )

            if (result.isFailure) {
                // The non-null assertion relies on isFailure meaning that a failure value is
                // present.
                when (val resultFail = result.failure!!) {
                    is PublisherPickCommentApi.PickResult.Failure -> view.showToast(resultFail.message)
                    is PublisherPickCommentApi.PickResult.NetworkFailure -> view.showToast(
                        getString2(
                            R.string.generic_error_code,
                            resultFail.code
                        )
                    )
                    // A Success value can arrive in the failure slot. In that case it shows the
                    // pick-success toast, and onPickComment is not called.
                    PublisherPickCommentApi.PickResult.Success -> view.showToast(
                        getString3(
                            R.string.server_pick_comment_success
                        )
                    )
                    is PublisherPickCommentApi.PickResult.Maintenance -> {
                        onServerMaintenance(resultFail.message)
                        view.showError(resultFail.message)
                    }
                    // Conflict opens the pick dialog with the page type, the article guid, this
                    // item and whatever pickedCommentList returns at this moment.
                    PublisherPickCommentApi.PickResult.Conflict -> {
                        view.showPickCommentDialog(
                            item.commentPageType,
                            viewModel.getArticleGuid(),
                            pickedCommentList(),
                            item
                        )
                    }
                }
                // Loading is cleared after every failure kind, including Conflict and Success.
                item.loading.set(false)
            } else {
                // The copy is built from the item with viewType 5. That copy, not the item passed
                // in, is what onPickComment receives.
                val pickComment = CommentItemViewModel(item, 5)
                // A setting value of 1, 2 or 3 selects which call is made on the copy. Any other
                // value leaves the copy as constructed.
                when (ManagerLocator.getSettingManager().getTitleTextSize()) {
                    1 -> pickComment.onRetryClick()
                    2 -> pickComment.useSecondaryIcons()
                    3 -> pickComment.useTertiaryIcons()
                }
                onPickComment(pickComment)
                item.loading.set(false)
            }
        }
    }

    /**
     * Calls reportCommentAbuse on an IO coroutine and reads its result as an unpick outcome. On
     * success the item goes to onUnpickComment. On failure the user sees a toast, or the
     * maintenance hook runs along with the error view.
     */
    override fun onReportClicked(item: CommentItemViewModel) {
        item.loading.set(true)
        GlobalScope.launch(Dispatchers.IO) {
            val result = commentRepository.reportCommentAbuse(
                viewModel.getArticleGuid(),
                item.commentKey,
                item.threadKey ?: ""
            )

            if (result.isFailure) {
                when (val failure = result.failure!!) {
                    is PublisherUnpickComment.PublisherUnpickCommentResult.Error -> {
                        view.showToast(failure.message)
                    }
                    is PublisherUnpickComment.PublisherUnpickCommentResult.NetworkError -> {
                        view.showToast(
                            getString2(R.string.generic_error_code, failure.code)
                        )
                    }
                    is PublisherUnpickComment.PublisherUnpickCommentResult.MaintenanceError -> {
                        onServerMaintenance(failure.message)
                        view.showError(failure.message)
                    }
                }
                // Loading is cleared on both the failure path and the success path.
                item.loading.set(false)
            } else {
                onUnpickComment(item)
                item.loading.set(false)
            }
        }
    }

    /**
     * Signed-out users get the login dialog. Signed-in users get a report dialog prefilled with
     * their display name and email.
     */
    override fun onLikeClicked(item: CommentItemViewModel) {
        if (userRepository.loginState != LoginState.LOGGED_IN) {
            onShowLoginDialog()
            return
        }

        // The page type here is read from the section view model, not from the item.
        val currentUser = userRepository.currentUser ?: return
        val pageType = viewModel.pageType

        when (pageType) {
            is CommentPageType.MyCommentPage.MyCommentParagraph -> {
                // Without a paragraph id no dialog opens. Missing guids and a missing comment key
                // fall back to empty strings.
                if (pageType.commentParagraphId == null) return
                val paragraph = ReportPageType.CommentParagraph(
                    currentUser.displayName,
                    currentUser.email,
                    pageType.commentArticleGuid ?: "",
                    pageType.commentChapterGuid ?: "",
                    item.commentKey ?: "",
                    item.parentKey,
                    pageType.commentParagraphId
                )
                view.showReportParagraphDialog(paragraph)
            }
            is CommentPageType.ParagraphPage -> {
                val reportPageType = ReportPageType.CommentParagraph(
                    currentUser.displayName,
                    currentUser.email,
                    viewModel.getArticleGuid(item),
                    viewModel.getChapterGuid(),
                    item.commentKey ?: "",
                    item.parentKey,
                    pageType.paragraphId
                )
                view.showReportParagraphDialog(reportPageType)
            }
            else -> {
                // Outside paragraph pages, the report identifies the comment by its comment number
                // instead of by keys and a paragraph id.
                val reportCommentPageType = ReportPageType.Comment(
                    currentUser.displayName,
                    currentUser.email,
                    viewModel.getArticleGuid(item),
                    item.commentNumber
                )
                view.showReportCommentDialog(reportCommentPageType)
            }
        }
    }

    /**
     * The isLoading guard admits one coroutine at a time. This launch uses the injected scope
     * rather than GlobalScope, so it ends with that scope.
     */
    override fun onUnlikeClicked(item: CommentItemViewModel) {
        if (isLoading) return
        isLoading = true
        scope.launch { onClickLikeCoroutine(this@CommentItemPresenterImpl, item) }
    }

    override fun onShareClicked(item: CommentItemViewModel) {
        // Only calls markDeleted on the item, and no repository call is made. Any visible change
        // depends on what the row binds to.
        item.markDeleted()
    }

    override fun onExpandClicked(item: CommentItemViewModel) {
    }

    /**
     * The image is requested only when viewState is 0. onUnlikeClicked runs on every call, subject
     * to its isLoading guard.
     */
    override fun loadAvatar(imageView: ImageView, viewModel: CommentItemViewModel) {
        if (viewModel.viewState == 0) {
            view.loadCommentImage(imageView, viewModel)
        }
        onUnlikeClicked(viewModel)
    }

    override fun onProfileClicked(item: CommentItemViewModel) {
    }

    override fun onMenuClicked(anchor: View, item: CommentItemViewModel) {
        // No menu is shown when no user is signed in.
        val currentUser = userRepository.currentUser ?: return
        view.showCommentMenu(anchor, item, currentUser.userId)
    }

    /**
     * Passes isVisibleImpl as false. On paragraph pages this takes the single ascending-page path
     * in loadReplyCommentParagraph, which follows the stored cursor.
     */
    override fun onBlockClicked(item: CommentItemViewModel) {
        val isReply = item.viewType == 5 || item.viewType == 6
        getAllReplyComment(item, false, isReply)
    }

    override fun onPinClicked(item: CommentItemViewModel) {
        // isChecked decides the direction: unchecked items are hidden, checked ones are shown again.
        if (!item.isChecked) {
            commentRepository.deleteComment(
                item.commentPageType,
                item.commentKey,
                item.threadKey,
                item.commentNumber,
                ReplyCommentSaveCallback(item, this)
            )
        } else {
            // Both branches report back through callback objects that hold the item and this
            // presenter, so the outcome is applied after the repository responds.
            commentRepository.refreshCommentCount(
                item.commentPageType,
                item.commentKey,
                item.threadKey,
                item.commentNumber,
                LikeStateFalseCallback(item, this)
            )
        }
    }

    override fun onHideClicked(item: CommentItemViewModel) {
        // Loading is set before the coroutine launches, so the row shows as busy while
        // clickBlockCommentSuspend runs on the IO dispatcher.
        item.loading.set(true)
        GlobalScope.launch(Dispatchers.IO) {
            clickBlockCommentSuspend(item)
        }
    }

    /**
     * Opens the edit dialog with the cached rendered text. If the text is not cached, the dialog
     * data receives null text.
     */
    override fun onQuoteClicked(item: CommentItemViewModel) {
        // Read-only rows become Reply data that carries the parent key. All other rows become
        // Comment data.
        val replyCommentData = if (item.isReadOnlyType) {
            EditCommentDialogData.Reply(
                item.parentKey,
                item.commentKey,
                item.threadKey,
                getSpannedComment(item)?.text,
                item.commentNumber
            )
        } else {
            EditCommentDialogData.Comment(
                item.commentKey,
                item.threadKey,
                getSpannedComment(item)?.text,
                item.commentNumber
            )
        }
        val isReply = item.viewType == 5 || item.viewType == 6
        // Only my-comment paragraph pages pass their page type to onClickEdit. Every other page
        // type passes null.
        val pageType = if (item.commentPageType is CommentPageType.MyCommentPage.MyCommentParagraph) {
            item.commentPageType
        } else null
        onClickEdit(replyCommentData, isReply, pageType)
    }

    override fun bindSpannedText(
        item: CommentItemViewModel,
        view: CommentTextView
    ): ObservableField<Spanned> {
        // The field is returned immediately. It is filled right away on a cache hit, or later by
        // the coroutine that bindComment launches on a miss.
        val observableField = ObservableField<Spanned>()
        bindComment(observableField, item, view)
        return observableField
    }

    /**
     * Has two modes. With isVisibleImpl true, it pages newest-first through the replies via
     * callToGetNewReply and shows what it collected. With isVisibleImpl false, it loads one
     * ascending page from the stored cursor and records the next cursor.
     */
    internal suspend fun loadReplyCommentParagraph(
        commentItem: CommentItemViewModel,
        commentKey: String?,
        previousObject: String?,
        commentNumber: String?,
        isReplyMode: Boolean,
        maxCount: Int,
        articleGuid: String,
        contentGuid: String,
        paragraphId: Int,
        isVisibleImpl: Boolean,
    ) {
        if (isVisibleImpl) {
            val replyList = mutableListOf<ReplyParagraphComment>()
            val replyCountRef = Ref.IntRef()
            // The parent row is found by matching its commentKey to this item's parentKey. Its
            // replyCount seeds the counter, which callToGetNewReply may then overwrite with the
            // server total.
            val parentCommentItem = viewModel.buildItems()
                .find { it is CommentItemViewModel && it.commentKey == commentItem.parentKey } as? CommentItemViewModel
            replyCountRef.element = parentCommentItem?.replyCount ?: 0
            val replyResult = viewModel.loadStates.get(commentItem.parentKey)
            // Replies are fetched only when the stored load state is missing or Empty. With a
            // stored Success cursor nothing is fetched, replyList stays empty and onShowReply is
            // skipped.
            if (replyResult is ReplyResult.Empty || replyResult == null) {
                callToGetNewReply(
                    commentItem, articleGuid, contentGuid, paragraphId, replyCountRef, replyList, null
                )
            }

            commentItem.collapsed.set(false)
            // replies were collected newest first
            val list = replyList.reversed().map { reply ->
                Comments(reply, if (commentItem.isReadOnlyType) commentItem.parentKey else commentKey, commentItem.parseCommentNo())
            }
            // Example: replies collected as r3, r2, r1 are shown as r1, r2, r3. In this branch
            // maxCount is fixed at 2 and the sixth argument is true, while the other branch passes
            // false.
            if (list.isNotEmpty()) {
                val key = if (commentItem.isReadOnlyType) commentItem.parentKey else commentKey
                // commentNumber must not be null whenever replies exist, because the non-null
                // assertion throws otherwise.
                onShowReply(
                    key, null, list, 2, previousObject, true, commentNumber!!,
                    isReplyMode, true, replyCountRef.element, articleGuid, contentGuid, paragraphId
                )
            }
            // Frame data is requested for the authors of the shown replies. The list may be empty.
            val userIdList = list.map { it.user_id }
            updateUserFrames(userIdList, commentItem.parseCommentNo())
        } else {
            // The key is the parent key for read-only rows; otherwise it is the comment key, or an
            // empty string if that is missing. The load state stored under that key supplies the
            // continuation cursor.
            val result = commentRepository.loadReplyParagraph(
                articleGuid, contentGuid, paragraphId,
                if (commentItem.isReadOnlyType) commentItem.parentKey else commentKey ?: "",
                SortOrder.ASCENDING,
                viewModel.loadStates.get(if (commentItem.isReadOnlyType) commentItem.parentKey else commentKey ?: "")?.getReply()
            )

            if (result.isFailure) {
                val loadFail = result.failure!!
                commentItem.collapsed.set(false)
                // Code 8 only unpins the item and shows no error. Every other code goes to
                // onReplyCommentFail with either the server message or a generic message
                // containing the code.
                if (loadFail.code == 8) {
                    commentItem.setPinned(false)
                } else {
                    val messageError = when (loadFail) {
                        is ReplyCommentParagraphFetcher.ReplyParagraphResult.Failure -> loadFail.message
                        is ReplyCommentParagraphFetcher.ReplyParagraphResult.NetworkFailure -> getString2(
                            R.string.generic_error_code, loadFail.code
                        )
                    }
                    onReplyCommentFail(loadFail.code, messageError)
                }
                return
            }

            commentItem.collapsed.set(false)
            val replyPage = result.success!!
            val cursor = replyPage.second
            // A null next cursor is stored as Empty, which makes the visible mode fetch again.
            // Otherwise Success keeps the cursor so the next call continues from it.
            viewModel.loadStates.put(
                if (commentItem.isReadOnlyType) commentItem.parentKey else commentKey ?: "",
                if (cursor == null) ReplyResult.Empty else ReplyResult.Success(cursor)
            )

            val replies = replyPage.first.map { reply ->
                Comments(reply, if (commentItem.isReadOnlyType) commentItem.parentKey else commentKey, commentItem.parseCommentNo())
            }
            if (replies.isNotEmpty()) {
                val key = if (commentItem.isReadOnlyType) commentItem.parentKey else commentKey
                // The third element of the page is passed as the reply count, where the visible
                // mode passes the counter built while paging.
                onShowReply(
                    key, null, replies, maxCount, previousObject, false, commentNumber!!,
                    isReplyMode, true, replyPage.third, articleGuid, contentGuid, paragraphId
                )
            }
            val userIdList = replies.map { it.user_id }
            updateUserFrames(userIdList, commentItem.parseCommentNo())
        }
    }

    /**
     * Fetches pages in descending order recursively and appends each reply to the shared
     * replyList. It follows the cursor until the cursor is null or a reply already present among
     * the built items is reached.
     */
    private suspend fun callToGetNewReply(
        commentItem: CommentItemViewModel,
        articleGuid: String,
        contentGuid: String,
        paragraphId: Int,
        replyCount: Ref.IntRef,
        replyList: MutableList<ReplyParagraphComment>,
        keyParagraphReply: LoadMoreKeyParagraphReply?,
    ) {
        val result = commentRepository.loadReplyParagraph(
            articleGuid, contentGuid, paragraphId,
            commentItem.parentKey, SortOrder.DESCENDING, keyParagraphReply
        )
        if (result.isFailure) {
            val reasonFail = result.failure!!
            commentItem.collapsed.set(false)
            val messageError = when (reasonFail) {
                is ReplyCommentParagraphFetcher.ReplyParagraphResult.Failure -> reasonFail.message
                is ReplyCommentParagraphFetcher.ReplyParagraphResult.NetworkFailure ->
                    getString3(R.string.generic_error)
            }
            // On failure, replies collected from earlier pages stay in replyList, and the caller
            // still shows them.
            onReplyCommentFail(reasonFail.code, messageError)
            return
        }
        val (replies, cursor, count) = result.success!!
        // Each page's total overwrites the shared counter, so the last page fetched decides the
        // count the caller reports.
        replyCount.element = count
        // The built items are scanned once for the parent and again for each reply, so the cost
        // grows with the number of items times the number of replies.
        val parentCommentItem = viewModel.buildItems()
            .find { it is CommentItemViewModel && it.commentKey == commentItem.parentKey } as? CommentItemViewModel

        for (reply in replies) {
            val existingReply = viewModel.buildItems()
                .find { it is CommentItemViewModel && it.commentKey == reply.commentKey && !it.isAnonymous }
            // If a reply already appears among the built items as a non-anonymous row, paging
            // stops. The parent's count goes up by one, the state resets to Empty, and replies
            // added before this one stay in the list.
            if (existingReply != null) {
                parentCommentItem?.replyCount = (parentCommentItem?.replyCount ?: 0) + 1
                viewModel.loadStates.put(commentItem.parentKey, ReplyResult.Empty)
                return
            }
            replyList.add(reply)
        }

        // Example: a parent count of 0 with no cursor becomes 1 and the state is set to Empty.
        // With a cursor, the next page is fetched with the same list and counter. A positive count
        // with no cursor stores nothing.
        if ((parentCommentItem?.replyCount ?: 0) == 0 && cursor == null) {
            parentCommentItem?.replyCount = (parentCommentItem?.replyCount ?: 0) + 1
            viewModel.loadStates.put(commentItem.parentKey, ReplyResult.Empty)
        } else if (cursor != null) {
            callToGetNewReply(
                commentItem, articleGuid, contentGuid, paragraphId,
                replyCount, replyList, cursor
            )
        }
    }

    private fun getSpannedComment(commentItem: CommentItemViewModel): CachedItem? {
        // Returns null when the comment's text is not cached. The map is obtained through the
        // lambda on every call rather than being held here.
        return commentSpannedHashMap.invoke().get(buildCommentKey(commentItem))
    }

    /**
     * The cache key combines comment key, thread key and comment id (a reply shares its thread's
     * keys and number). Lookup and store must both use this method or cached text will never be found.
     */
    private fun buildCommentKey(commentItem: CommentItemViewModel): String {
        return CommentSectionViewModel.build(
            commentItem.commentKey,
            commentItem.threadKey,
            commentItem.commentIdText
        )
    }

    private fun bindComment(
        commentField: ObservableField<Spanned>,
        commentItem: CommentItemViewModel,
        commentTextView: CommentTextView
    ) {
        val spannedItem = getSpannedComment(commentItem)
        // showActions is set to true while the text is pending, and applyCommentSpanned sets it
        // back to false once the text is applied.
        commentItem.showActions.set(true)
        // The item is stored as the view's tag before any text is applied or any coroutine starts.
        commentTextView.tag = commentItem

        if (spannedItem != null) {
            applyCommentSpanned(commentField, commentItem, commentTextView, spannedItem)
        } else {
            scope.launch {
                spannedRunBackgroundSuspend(commentTextView, commentItem, commentField)
            }
        }
    }

    internal fun applyCommentSpanned(
        commentField: ObservableField<Spanned>,
        commentItem: CommentItemViewModel,
        commentTextView: CommentTextView,
        spannedItem: CachedItem
    ) {
        // Applies the cached item to the view, installs the click movement method and links
        // measurement changes to markCommentMeasured before publishing the Spanned to the field.
        spannedItem.bindTo(commentTextView)
        commentTextView.movementMethod = DefaultClickMovementMethod()
        commentTextView.setOnMeasureChangeListener { markCommentMeasured(commentItem, it) }
        commentItem.showActions.set(false)
        commentField.set(spannedItem.spanned)
    }

    private fun markCommentMeasured(commentItem: CommentItemViewModel, selectedFlag: Boolean) {
        // Only the first measurement callback is recorded. Once loadingFlag is true, later
        // callbacks leave isSelectedFlag as it was first set.
        if (!commentItem.loadingFlag) {
            commentItem.isSelectedFlag = selectedFlag
            commentItem.loadingFlag = true
        }
    }

    internal fun storeSpannedComment(commentItem: CommentItemViewModel, spannedItem: CachedItem) {
        // Stores the item under the same key that getSpannedComment reads, so the next bind of
        // this comment finds it in the cache.
        commentSpannedHashMap.invoke().put(buildCommentKey(commentItem), spannedItem)
    }

    /**
     * Submits a report for a paragraph comment. Read-only rows are sent as a reply under their
     * parent key, and other rows as a comment. Success passes the item to onBlockComment.
     */
    internal suspend fun blockCommentParagraph(
        commentItem: CommentItemViewModel,
        articleGuid: String,
        contentGuid: String,
        paragraphId: Int
    ) {
        val primaryKey = commentItem.commentKey ?: ""
        val blockMode = if (commentItem.isReadOnlyType) {
            BlockCommentParagraph.BlockMode2.Reply(parentKey = commentItem.parentKey)
        } else {
            BlockCommentParagraph.BlockMode2.Comment()
        }
        val result = commentRepository.submitReport(
            articleGuid, contentGuid, paragraphId, primaryKey, blockMode
        )
        if (result.isFailure) {
            when (val failure = result.failure!!) {
                is BlockCommentParagraph.BlockResult.Failure ->
                    view.showToast(failure.message)
                is BlockCommentParagraph.BlockResult.NetworkFailure ->
                    view.showToast(getString2(R.string.generic_error_code, failure.code))
                // A Success value in the failure slot shows the abuse-report confirmation dialog,
                // and onBlockComment is not called.
                BlockCommentParagraph.BlockResult.Success -> {
                    val title = getString3(R.string.submit_abuse_report_success_title)
                    val messageId = R.string.submit_abuse_report_success_message
                    val button = getString3(R.string.generic_ok)
                    view.showInfoDialog(title, getString3(messageId), button)
                }
            }
            // Loading is cleared after every failure kind as well as after success.
            commentItem.loading.set(false)
        } else {
            onBlockComment(commentItem)
            commentItem.loading.set(false)
        }
    }

    private fun deleteComment(
        commentItem: CommentItemViewModel,
        deleteOptionType: DeleteOptionType,
        articleGuid: String,
        contentGuid: String?,
        paragraphId: Int
    ) {
        // ViewTypes 1 and 3 target the comment itself, and 2 and 4 target a reply under parentKey.
        // Any other viewType produces no request. A missing comment key is sent as an empty
        // string.
        val request = when (commentItem.viewType) {
            1, 3 ->
                DeleteCommentTarget.ArticleCommentTarget(
                    articleGuid, contentGuid, paragraphId,
                    commentItem.commentKey ?: "",
                    deleteOptionType
                )
            2, 4 ->
                DeleteCommentTarget.ReplyCommentTarget(
                    commentItem.parentKey, articleGuid, contentGuid, paragraphId,
                    commentItem.commentKey ?: "",
                    deleteOptionType
                )
            else -> null
        }

        if (request == null) {
            commentItem.loading.set(false)
            return
        }

        // The request runs on an IO coroutine. On success the item is flagged as hidden by the
        // user, and on failure a generic error toast is shown while the flag is left unchanged.
        GlobalScope.launch(Dispatchers.IO) {
            val result = commentRepository.updateCommentVisibility(
                commentItem.commentPageType, request
            )

            if (result.isFailure) {
                commentItem.loading.set(false)
                view.showToast(getString3(R.string.error_default))
            } else {
                commentItem.isHiddenByUser = true
                commentItem.loading.set(false)
            }
        }
    }

    /**
     * Requests frame data for the listed users, together with the given user id, on an IO
     * coroutine. The caller does not wait for it to finish.
     */
    fun updateUserFrames(userIdList: List<Int>, userId: Int?) {
        GlobalScope.launch(Dispatchers.IO) {
            frameUserSuspend(userIdList, userId)
        }
    }
}
