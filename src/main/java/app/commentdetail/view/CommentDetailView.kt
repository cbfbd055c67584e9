package app.commentdetail.view

import app.comment.ui2.CommentListView

/**
 * The comment detail screen: the comment list plus scrolling to a row and the list's header state.
 */
interface CommentDetailView : CommentListView {
    fun scrollToPosition(position: Int)
    fun setHeaderState(headerState: RefreshState?)
}
