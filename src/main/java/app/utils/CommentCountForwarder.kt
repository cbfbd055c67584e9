/*
 * Passes comment-count updates on to an optional dialog listener, and drops them when that
 * listener is null.
 */
package app.utils

import app.paragraphcomment.CommentCountListener
import app.reader.comment.CommentDialogListener

class CommentCountForwarder(
    private val listener: CommentDialogListener?
) : CommentCountListener {

    override fun updateCommentCount(count: Int, updateCommentCountHtml: String) {
        listener?.updateCommentCount(count, updateCommentCountHtml)
    }
}
