package app.comment.ui2

import app.article.list2.CommentItemViewModel
import app.model3.ListItem2

/**
 * One change to apply to the comment section's lists ([CommentSectionViewModel.updateComment]): a
 * comment is addressed by its thread key (the parent's key) and its own key (commentKeyV2), or by
 * its number within the thread.
 */
sealed class CommentUpdateType {
    /** Puts [item] in place of the comment with its keys; [isComment]: a top comment, else a picked reply. */
    data class Replace(val isComment: Boolean, val item: CommentItemViewModel) : CommentUpdateType()

    /** The replies shown under a comment; [isReply]: more replies can be loaded. */
    data class Replies(
        val threadKey: String,
        val commentKeyV2: String,
        val replies: List<ListItem2>,
        val isReply: Boolean,
    ) : CommentUpdateType()

    data class Visibility(
        val isShow: Boolean,
        val commentNumber: String,
        val threadKey: String,
        val commentKeyV2: String,
    ) : CommentUpdateType()

    /** A comment's translation flag; the picked copy is dropped unless [keepReply]. */
    data class Translate(
        val commentNumber: String,
        val threadKey: String,
        val commentKeyV2: String,
        val translateType: String,
        val keepReply: Boolean,
    ) : CommentUpdateType()

    data class Text(
        val newText: String,
        val commentNumber: String,
        val threadKey: String,
        val commentKeyV2: String,
    ) : CommentUpdateType()

    data class Remove(
        val commentNumber: String,
        val threadKey: String,
        val commentKeyV2: String,
    ) : CommentUpdateType()

    /** The replies of a paragraph comment's thread, with the thread's total reply count. */
    data class ParagraphReplies(
        val isReply: Boolean,
        val threadKey: String,
        val replies: List<ListItem2>,
        val totalCount: Int,
    ) : CommentUpdateType()
}
