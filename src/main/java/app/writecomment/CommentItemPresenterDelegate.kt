package app.writecomment

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import app.article.list2.CommentItemViewModel
import com.dorvoza.readawrite.ui.comment.CommentTextView

/**
 * Delegate class for CommentItemPresenter.
 * Handles item actions and bridges UI call-sites to the presenter.
 */
class CommentItemPresenterDelegate(
    private val view: CommentItemHostView,
    private val commentItemPresenter: CommentItemPresenterImpl,
) : CommentItemPresenter, CommentItemListener {

    /** Handle a comment item action based on its action type. */
    private fun handleItemAction(actionType: Int, item: CommentItemViewModel) {
        // Action codes other than 1, 2 and 3 do nothing.
        when (actionType) {
            1 -> view.openArticleDetail(item.commentPageType.articleGuid)
            // The publisher page receives the parsed comment number as its publisher id.
            2 -> view.openPublisherPage(item.parseCommentNo())
            // The chapter reader always opens in full mode with highlighting off.
            3 -> {
                // The item's chapter is the one of its page; a page without a chapter opens nothing.
                val pageType = item.commentPageType
                val chapterGuid = when (pageType) {
                    is CommentPageType.ChapterPage -> pageType.chapterGuid
                    is CommentPageType.ParagraphPage -> pageType.chapterGuid
                    is CommentPageType.MyCommentPage.MyCommentParagraph -> pageType.commentChapterGuid
                    else -> null
                } ?: return
                val articleGuid = (pageType as? CommentPageType.MyCommentPage.MyCommentParagraph)?.commentArticleGuid
                    ?: pageType.articleGuid
                view.openChapterReader(articleGuid, chapterGuid, false, false)
            }
        }
    }

    // ── CommentItemListener pass-through ──────────────────────────────

    override fun onItemClicked(position: Int) = commentItemPresenter.onItemClicked(position)

    override fun onReplyClicked(item: CommentItemViewModel) = commentItemPresenter.onReplyClicked(item)

    override fun onEditClicked(item: CommentItemViewModel) = commentItemPresenter.onEditClicked(item)

    override fun onDeleteClicked(item: CommentItemViewModel) = commentItemPresenter.onDeleteClicked(item)

    /**
     * Returns the binding wrapper produced by the presenter without changing it.
     */
    override fun bindSpannedText(item: CommentItemViewModel, view: CommentTextView): androidx.databinding.ObservableField<Spanned> =
        commentItemPresenter.bindSpannedText(item, view)

    override fun onReportClicked(item: CommentItemViewModel) = commentItemPresenter.onReportClicked(item)

    /**
     * Every listener call is forwarded unchanged to the presenter implementation.
     */
    override fun onLikeClicked(item: CommentItemViewModel) = commentItemPresenter.onLikeClicked(item)

    override fun onUnlikeClicked(item: CommentItemViewModel) = commentItemPresenter.onUnlikeClicked(item)

    override fun onShareClicked(item: CommentItemViewModel) = commentItemPresenter.onShareClicked(item)

    override fun loadAvatar(imageView: ImageView, viewModel: CommentItemViewModel) =
        commentItemPresenter.loadAvatar(imageView, viewModel)

    /**
     * imageHeight is used here as an action code, not as a pixel size.
     */
    override fun onProfileClicked(item: CommentItemViewModel) {
        // Route by imageHeight: 2=publisher page, 1=article detail, 3=chapter reader
        handleItemAction(item.imageHeight, item)
    }

    // ── Delegate-specific extensions ──────────────────────────────────

    /**
     * Passes the user IDs to the presenter.
     * @param userIdList List of user IDs
     * @param lastUserId Optional last user ID
     */
    fun sendUserIds(userIdList: List<Int>, lastUserId: Int?) {
        // Forwards the list and the optional last id to updateUserFrames; a null last id is passed
        // through as null.
        commentItemPresenter.updateUserFrames(userIdList, lastUserId)
    }

    override fun onMenuClicked(anchor: View, item: CommentItemViewModel) =
        commentItemPresenter.onMenuClicked(anchor, item)

    override fun onBlockClicked(item: CommentItemViewModel) = commentItemPresenter.onBlockClicked(item)

    override fun onPinClicked(item: CommentItemViewModel) = commentItemPresenter.onPinClicked(item)

    override fun onHideClicked(item: CommentItemViewModel) = commentItemPresenter.onHideClicked(item)

    override fun onQuoteClicked(item: CommentItemViewModel) = commentItemPresenter.onQuoteClicked(item)

    /**
     * imageWidth is used as the action code, so a profile click and an expand click on the same
     * item can route to different screens.
     */
    override fun onExpandClicked(item: CommentItemViewModel) {
        // Route by imageWidth: 2=publisher page, 1=article detail, 3=chapter reader
        handleItemAction(item.imageWidth, item)
    }
}
