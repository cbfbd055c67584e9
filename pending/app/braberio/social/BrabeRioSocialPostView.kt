package app.braberio.social

import app.binding.adapters.EditTextCallback
import app.braberio.social2.CloseListener

/**
 * Handles clicks, edits and list paging for posts, comments and replies.
 */
interface BrabeRioSocialPostView : EditTextCallback, CloseListener {
    fun onPostClick(post: CreateBrabeRioSocialPostItemViewModel)

    fun onPostUpdated(post: CreateBrabeRioSocialPostItemViewModel)

    fun onPostAvatarClick(post: CreateBrabeRioSocialPostItemViewModel)

    fun onCommentImageClick(comment: CreateChatSocialCommentItemViewModel)

    fun onCommentClick(comment: CreateChatSocialCommentItemViewModel)

    fun onReplyClick(reply: CreateChatSocialSubCommentItemViewModel)

    fun onHeaderClick()

    fun onRefresh()

    fun onLoadMore()

    fun onAddComment(callback: ChatSocialAddSubCommentButtonItemViewModel)

    fun onDownloadInfo(info: ChapterDownloadInfo)

    fun onPostLongClick(post: CreateBrabeRioSocialPostItemViewModel)

    /**
     * Returns whether the long click was handled.
     */
    fun onCommentLongClick(comment: CreateChatSocialCommentItemViewModel): Boolean

    /**
     * Returns whether the long click was handled.
     */
    fun onReplyLongClick(reply: CreateChatSocialSubCommentItemViewModel): Boolean
}
