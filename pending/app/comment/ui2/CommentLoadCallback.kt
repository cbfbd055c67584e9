/*
 * Receives comment-load results for one article and passes them to CommentPresenterImpl. It drops
 * successful loads whose article no longer matches the presenter's current article, and it logs
 * failures before handing them on.
 */
package app.comment.ui2

import app.comments.CommentLoadListener
import com.dorvoza.readawrite.business.comments.model.Comments
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.LoadMoreKey

internal class CommentLoadCallback(
    private val articleGuid: String,
    private val presenter: CommentPresenterImpl,
    private val isRefresh: Boolean
) : CommentLoadListener {

    override fun onCommentsLoaded(commentsList: List<Comments>, i: Int, key: LoadMoreKey?) {
        // A late response for an article the user has already left is ignored, so it cannot
        // overwrite the list now on screen.
        if (articleGuid != presenter.viewModel.currentArticleGuid) return
        presenter.handleLoadedComments(commentsList, i, key, isRefresh)
    }

    override fun onCommentsUpdated(commentsList: List<Comments>) {}

    override fun onFailure(i: Int, failureDescription: String, e: Throwable) {
        presenter.viewModel.repository.logger.logError(failureDescription)
        presenter.handleLoadFailure(i, failureDescription)
    }

    override fun onServerMaintenance(message: String) {
        presenter.handleServerMaintenance(message)
    }
}
