/*
 * Joins the write box, sort menu and comment item host views into one view, and adds calls to
 * replace the replies, refresh, set the count and append a single comment.
 */
package app.comment.ui2

import app.article.list2.CommentItemViewModel
import app.model3.ListItem2
import app.writecomment.CommentItemHostView
import app.writecomment.SortMenuView
import app.writecomment.WriteCommentBoxView

interface CommentListView : WriteCommentBoxView, SortMenuView, CommentItemHostView {
    fun setReplies(replies: List<ListItem2>)
    fun refresh()
    fun setCommentCount(count: Int)
    fun addComment(comment: CommentItemViewModel)
}
