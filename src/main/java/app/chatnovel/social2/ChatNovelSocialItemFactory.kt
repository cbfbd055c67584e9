package app.chatnovel.social2

import app.model3.ListItem2
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel

/**
 * Builds the reply rows a comment row inserts after itself when expanded: header rows under a
 * [CommentItem], avatar rows under a [ReplyCommentItem].
 */
object ChatNovelSocialItemFactory {
    fun buildReplyItemsForComment(commentModel: ChatNovelSocialCommentModel, isFirst: Boolean, version: YourNameWithVersion): List<ListItem2> =
        commentModel.reply.map { ReplyHeaderItem(commentModel, it, isFirst, version) }

    fun buildReplyItemsForReplyComment(commentModel: ChatNovelSocialCommentModel, isFirst: Boolean, version: YourNameWithVersion): List<ListItem2> =
        commentModel.reply.map { CommentItem2(commentModel, it, isFirst, version) }
}
