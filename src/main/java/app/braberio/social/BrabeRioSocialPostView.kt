package app.braberio.social

import app.binding.adapters.EditTextCallback
import app.braberio.social2.CloseListener

/**
 * Handles clicks, edits and list paging for posts, comments and replies.
 */
interface BrabeRioSocialPostView : EditTextCallback, CloseListener {
    fun onContentImageClick(item: CreateBrabeRioSocialPostItemViewModel)

    fun onHeaderImageAdd(item: CreateBrabeRioSocialPostItemViewModel)

    fun onAddCharacterClick(item: CreateBrabeRioSocialPostItemViewModel)

    fun onCommentImageClick(item: CreateChatSocialCommentItemViewModel)

    fun onCommentClick(item: CreateChatSocialCommentItemViewModel)

    fun onReplyCharacterClick(item: CreateChatSocialSubCommentItemViewModel)

    fun onSubmitClick()

    fun onReplyRemoved(item: CreateChatSocialSubCommentItemViewModel)

    fun onAddImageRow()

    fun onReplyAdded(item: ChatSocialAddSubCommentButtonItemViewModel)

    fun onSaveClick()

    fun onTimeClick(item: CreateBrabeRioSocialPostItemViewModel)

    /**
     * Returns whether the long click was handled.
     */
    fun onRemoveImageRequested(item: CreateChatSocialCommentItemViewModel): Boolean

    /**
     * Returns whether the long click was handled.
     */
    fun onRemoveReplyRequested(item: CreateChatSocialSubCommentItemViewModel): Boolean
}
