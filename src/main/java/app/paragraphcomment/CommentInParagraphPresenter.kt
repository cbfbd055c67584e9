/*
 * Connects the paragraph comment panel to a CommentPresenterImpl, which it builds by default from
 * the paragraph fields of CommentInParagraphViewModel, and sends every CommentView member on to
 * it. Loaded replies come back through the listener object. That listener refreshes the view and
 * passes the list, the comment count and a hide call to the view model, so the view model's
 * LiveData and events carry the results to the screen. refresh() starts loading both comments and
 * emoji counts, and onDestroyView() empties the list.
 */
package app.paragraphcomment

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import app.article.list2.CommentItemViewModel
import app.comment.ui.StickerItem
import app.comment.ui2.CommentListView
import app.comment.ui2.CommentListener
import app.comment.ui2.CommentPresenterImpl
import app.comment.ui2.CommentSectionViewModel
import app.comment.ui2.CommentView
import app.comment.write.CommentEditorViewModel
import app.model3.ListItem2
import app.utils.SortOrder
import app.utils.createChildScope
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.comment.CommentTextView
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The default arguments read earlier parameters: the listener uses view and viewModel, and the
 * default commentPresenterImpl uses viewModel, view, scope and commentNotifyListener, so a caller
 * that passes its own listener also changes what the default presenter reports to. When building
 * the page type, null GUIDs fall back to "" and a null paragraphId to -1. Each nullable flag
 * counts only when it is exactly true, so a missing flag turns that feature off.
 */
class CommentInParagraphPresenter(
    private val viewModel: CommentInParagraphViewModel,
    private val view: CommentListView,
    private val scope: CoroutineScope,
    private val commentNotifyListener: CommentListener = object : CommentListener {
        override fun onRepliesLoaded(
            commentViewList: List<ListItem2>,
            resetReplies: Boolean,
            updatedComment: CommentItemViewModel?,
            commentCountNumber: Int
        ) {
            // Runs after each reply load, in this order: the view is refreshed, postCommentList
            // stores the list with the paragraph header in front, postEmojiCount turns
            // commentCountNumber into a count event, and hide() sets the status through the view
            // model. resetReplies and updatedComment are not read here.
            view.refresh()
            viewModel.postCommentList(commentViewList)
            viewModel.postEmojiCount(commentCountNumber)
            viewModel.hide()
        }

        override fun onCommentAction(action: Int, failureDescription: String) {
            // The failure text is handed to the view model; the action code is not read.
            viewModel.onCommentLoadFailed(failureDescription)
        }

        override fun onCommentChanged(item: CommentItemViewModel, isItemDeletion: Boolean) {
            view.addComment(item)
        }
    },
    commentPresenterImpl: CommentPresenterImpl =
        CommentPresenterImpl(
            pageType = CommentPageType.ParagraphPage(
                articleGuid = viewModel.articleGuid ?: "",
                chapterGuid = viewModel.chapterGuid,
                paragraphId = viewModel.paragraphId ?: -1,
                publisherId = viewModel.publisherGuid ?: "",
                initialAllowComment = viewModel.allowComment == true,
                initialAllowSticker = viewModel.isShowSticker == true,
                initialAllowAnonymousComment = viewModel.allowAnonymousComment == true
            ),
            view = view,
            listener = commentNotifyListener,
            scope = scope.createChildScope()
        )
) : CommentView by commentPresenterImpl {

    // This is the same object that the CommentView delegation uses. The overrides below call it
    // directly, so they act just as the delegation would.
    private val presenter: CommentPresenterImpl = commentPresenterImpl

    // Only asks the view model. When the saved state already holds emoji counts, the view model
    // uses them and sends no request.
    fun loadEmojiData() {
        viewModel.loadEmojiData()
    }

    // The loading state is shown before the comment request starts. Emoji counts are then loaded
    // by the view model in its own coroutine, so the two loads are not chained.
    fun refresh() {
        showLoading()
        loadComments()
        viewModel.loadEmojiData()
    }

    /** Loads the next page of the paragraph's comments. */
    fun loadComments() {
        presenter.loadComments()
    }

    // Clears the list through the shared presenter; nothing else is torn down here.
    fun onDestroyView() {
        clearList()
    }

    // Each of these properties reads the shared presenter on every access, so each returns the
    // presenter's value at the time of the read.
    override val commentOwner: CommentPresenterImpl
        get() = presenter.commentOwner
    override val commentCount2: Int
        get() = presenter.commentCount2
    override val state: CommentSectionViewModel
        get() = presenter.state
    override val replies: List<ListItem2>?
        get() = presenter.replies

    override fun onImageOrStickerSelected(type: WriteCommentBoxViewModel.ImageOrStickerType) {
        presenter.onImageOrStickerSelected(type)
    }

    override fun bindSpannedText(item: CommentItemViewModel, view: CommentTextView): ObservableField<Spanned> {
        return presenter.bindSpannedText(item, view)
    }

    override fun loadAvatar(imageView: ImageView, viewModel: CommentItemViewModel) {
        presenter.loadAvatar(imageView, viewModel)
    }

    override fun onClose() {
        presenter.onClose()
    }

    override fun onStickerPicked(item: StickerItem?) {
        presenter.onStickerPicked(item)
    }

    override fun onSortSelected(sortOption: SortOrder) {
        presenter.onSortSelected(sortOption)
    }

    override fun onReportClicked(item: CommentItemViewModel) {
        presenter.onReportClicked(item)
    }

    override fun addRecentSticker(selectedSticker: Sticker) {
        presenter.addRecentSticker(selectedSticker)
    }

    override fun onValueChanged(input: String) {
        presenter.onValueChanged(input)
    }

    override fun showSortMenu(anchor: View) {
        presenter.showSortMenu(anchor)
    }

    override fun onQuoteClicked(item: CommentItemViewModel) {
        presenter.onQuoteClicked(item)
    }

    override fun onItemClicked(position: Int) {
        presenter.onItemClicked(position)
    }

    override fun setCallback(callback: (SortOrder) -> Unit) {
        presenter.setCallback(callback)
    }

    override fun onEditClicked(item: CommentItemViewModel) {
        presenter.onEditClicked(item)
    }

    override fun onMenuClicked(anchor: View, item: CommentItemViewModel) {
        presenter.onMenuClicked(anchor, item)
    }

    override fun onDeleteClicked(item: CommentItemViewModel) {
        presenter.onDeleteClicked(item)
    }

    override fun showError() {
        presenter.showError()
    }

    override fun onUnlikeClicked(item: CommentItemViewModel) {
        presenter.onUnlikeClicked(item)
    }

    override fun onProfileClicked(item: CommentItemViewModel) {
        presenter.onProfileClicked(item)
    }

    override fun setCount(size: Int) {
        presenter.setCount(size)
    }

    override fun onExpandClicked(item: CommentItemViewModel) {
        presenter.onExpandClicked(item)
    }

    override fun onReplyClicked(item: CommentItemViewModel) {
        presenter.onReplyClicked(item)
    }

    // Goes straight to the presenter's own refresh, unlike refresh() above, which also shows
    // loading and reloads emoji counts.
    override fun onRefresh() {
        presenter.onRefresh()
    }

    // refresh() calls this before loadComments, so the loading state is set before the request
    // begins.
    override fun showLoading() {
        presenter.showLoading()
    }

    override val isLoading: Boolean
        get() = presenter.isLoading

    // onDestroyView reaches the presenter through this override.
    override fun clearList() {
        presenter.clearList()
    }

    override fun onLikeClicked(item: CommentItemViewModel) {
        presenter.onLikeClicked(item)
    }

    override fun onHideClicked(item: CommentItemViewModel) {
        presenter.onHideClicked(item)
    }

    override fun onBlockClicked(item: CommentItemViewModel) {
        presenter.onBlockClicked(item)
    }

    override fun onShareClicked(item: CommentItemViewModel) {
        presenter.onShareClicked(item)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        presenter.setRefreshing(isRefreshing)
    }

    override fun onPinClicked(item: CommentItemViewModel) {
        presenter.onPinClicked(item)
    }

    // Takes an editor view model and hands it to the presenter. This differs from the view model's
    // showCommentDialog(), which builds dialog data and posts it as an event instead.
    override fun showCommentDialog(viewModel: CommentEditorViewModel) {
        presenter.showCommentDialog(viewModel)
    }

    override fun showContent() {
        presenter.showContent()
    }
}
