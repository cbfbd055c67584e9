/*
 * List row for the button that adds a reply under a comment, identified by its parent comment.
 */
package app.chatnovel.social

import com.dorvoza.readawrite.R
import app.model3.ListItem2

data class ChatSocialAddSubCommentButtonItemViewModel(val parentModel: CreateChatSocialCommentItemViewModel) : ListItem2 {

    override val layoutRes: Int
        get() = R.layout.component_chat_social_comment_add_reply_item

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Two buttons match when their parent comments share a commentId; any other item type
        // gives false.
        val otherAuthorName = (item as? ChatSocialAddSubCommentButtonItemViewModel)?.parentModel?.model?.commentId ?: return false
        val ownAuthorName = parentModel.model.commentId
        return otherAuthorName == ownAuthorName
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return true
    }
}
