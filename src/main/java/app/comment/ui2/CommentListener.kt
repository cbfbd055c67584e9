/*
 * Callbacks for a comment list: an action run on a keyed comment, a finished load of replies, and
 * a change to one comment.
 */
package app.comment.ui2

import app.article.list2.CommentItemViewModel
import app.model3.ListItem2

interface CommentListener {
    fun onCommentAction(action: Int, commentKey: String)
    fun onRepliesLoaded(
        replies: List<ListItem2>,
        isReply: Boolean,
        comment: CommentItemViewModel?,
        action: Int
    )

    fun onCommentChanged(
        replies: CommentItemViewModel,
        isReplies: Boolean,
    )
}
