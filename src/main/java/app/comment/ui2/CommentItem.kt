/*
 * Models the row kinds of a comment list as a closed set of seven subclasses, each holding only
 * constructor values with no behaviour of its own. Code that switches on a CommentItem with when
 * can cover every kind without an else branch. The subclasses are plain classes, not data classes,
 * so two instances with equal fields are still unequal under ==.
 */
package app.comment.ui2

import app.article.list2.CommentItemViewModel
import app.model3.ListItem2

sealed class CommentItem {

    /**
     * Holds the replies under one parent key together with a separate replyCount, which nothing
     * here ties to the size of replyList.
     */
    class ParentReplyItem(
        val isExpanded: Boolean,
        val parentKey: String,
        val replyList: List<ListItem2>,
        val replyCount: Int
    ) : CommentItem()

    class ReplyListItem(
        val commentKey: String?,
        val commentKeyV2: String?,
        val replyList: List<ListItem2>,
        val isExpanded: Boolean,
    ) : CommentItem()

    class StickerItem(
        val isSelected: Boolean,
        val item: CommentItemViewModel,
    ) : CommentItem()

    class StateItem(
        val isSelected: Boolean,
        val commentNumber: String,
        val commentKeyText: String?,
        val commentKeyV2: String,
    ) : CommentItem()

    class TextItem(
        val commentText: String,
        val commentNumber: String,
        val commentKeyText: String?,
        val commentKeyV2Text: String?,
    ) : CommentItem()

    class ActionItem(
        val isSelected: Boolean,
        val commentNumber: String,
        val commentKeyText: String?,
        val commentKeyV2Text: String?,
        val commentLabel: String?,
    ) : CommentItem()

    class ErrorHeader(
        val commentNumber: String,
        val commentKeyText: String?,
        val commentKeyV2: String,
    ) : CommentItem()
}
