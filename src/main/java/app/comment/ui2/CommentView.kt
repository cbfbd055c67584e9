/*
 * View for the comment section, built on several presenter and text input interfaces. It adds
 * calls to show loading, refreshing, empty, error and content states, to clear the list and to set
 * a count. It also gives read-only access to the loading flag, the replies, the section state, the
 * comment count and a commentOwner that may be null.
 */
package app.comment.ui2

import app.binding.adapters.BasePresenter
import app.binding.adapters.TextInputCallback
import app.model3.ListItem2
import app.writecomment.CommentItemPresenter
import app.writecomment.SortOptionPresenter
import app.writecomment.WriteCommentPresenter

interface CommentView : BasePresenter, SortOptionPresenter, WriteCommentPresenter, CommentItemPresenter,
    TextInputCallback {
    fun showLoading()
    fun hideLoading()
    fun setRefreshing(isRefreshing: Boolean)
    fun showEmpty2()
    val isLoading: Boolean
    val replies: List<ListItem2>?
    fun showError()
    fun showContent()
    val state: CommentSectionViewModel
    val commentCount2: Int
    val commentOwner: CommentPresenterImpl?
    fun clearList()
    fun setCount(count: Int)
}
