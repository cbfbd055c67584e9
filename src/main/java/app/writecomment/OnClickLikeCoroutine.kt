/*
 * Sends a like or unlike for one comment through the presenter's repository, then updates the
 * item's like count and view state or reports the failure kind.
 */
package app.writecomment

import app.article.list2.CommentItemViewModel
import app.comments.VoteCommentError
import app.utils.CountFormatter
import app.utils.ToastHelper

internal suspend fun onClickLikeCoroutine(
    presenter: CommentItemPresenterImpl,
    item: CommentItemViewModel,
) {
    // View state 0 sends a like and success sets it to 1; any other state sends an unlike and
    // success sets it to 0.
    val isLike = item.getViewState() == 0
    val parentKey = item.getParentKey()
    val threadKey = item.getThreadKey() ?: ""
    val value = presenter.commentRepository.checkCommentPermission(isLike, parentKey, threadKey)
    // Cleared before the result is checked, so it is reset on both the failure and the success
    // path.
    item.loading.set(false)
    if (value.isFailure) {
        when (val failure = value.failure!!) {
            VoteCommentError.Guest -> presenter.view.showLikeSuccess()
            is VoteCommentError.Failure -> ToastHelper.showToast(CountFormatter.formatFailure(failure.failure))
            is VoteCommentError.Maintenance -> {
                presenter.onServerMaintenance(failure.message)
                presenter.view.showError(failure.message)
            }
        }
        return
    }
    item.setLikes(value.success!!.toInt())
    item.setViewState(if (isLike) 1 else 0)
}
