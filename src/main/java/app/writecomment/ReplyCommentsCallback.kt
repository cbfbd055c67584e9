/*
 * Receives reply comments loaded for a comment item and forwards them to the presenter. Every
 * callback first clears the item's collapsed flag. Loaded replies are shown through onShowReply,
 * and the repliers' user ids go to updateUserFrames with the item's parsed comment number.
 */
package app.writecomment

import app.article.list2.CommentItemViewModel
import app.comments.CommentsCallback
import com.dorvoza.readawrite.business.comments.model.Comments
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.LoadMoreKey

class ReplyCommentsCallback(val item: CommentItemViewModel, val presenter: CommentItemPresenterImpl, private val viewModelStoreKey: String?, val isMyReply: Boolean, private val networkId: String?, private val isSwipeReply: Boolean) : CommentsCallback {
    /**
     * Loads of top-level comments are ignored here.
     */
    override fun onCommentsLoaded(commentsList: List<Comments>, count: Int, key: LoadMoreKey?) {
    }

    override fun onReplyCommentsLoaded(replyCommentsList: List<Comments>) {
        item.collapsed.set(false)

        val type = if (item.isTypeThreeOrFour) 4 else 2

        if (replyCommentsList.isNotEmpty()) {
            // networkId must be non-null here, or the !! throws.
            presenter.onShowReply(item.parentKey, item.threadKey, replyCommentsList, type, viewModelStoreKey, isMyReply, networkId!!, isSwipeReply, false, replyCommentsList.size, null, null, null)
        }

        val allUserIds = replyCommentsList.map { it.user_id }
        presenter.updateUserFrames(allUserIds, item.parseCommentNo())
    }

    override fun onFailure(code: Int, failureDescription: String, e: Throwable) {
        item.collapsed.set(false)

        // Failure code 8 only unpins the item and does not report the failure.
        if (code == 8) {
            item.setPinned(false)
        } else {
            presenter.onReplyCommentFail(code, failureDescription)
        }
    }

    override fun onServerMaintenance(message: String) {
        item.collapsed.set(false)
        presenter.onServerMaintenance(message)
        presenter.view.showError(message)
    }

}
