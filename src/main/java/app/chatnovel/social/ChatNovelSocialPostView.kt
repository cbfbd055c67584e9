/*
 * Defines the callbacks that the social post editor's rows use to report user actions to their
 * host, on top of text editing and close events. Header, comment and reply rows each get their own
 * hooks for image, character and removal actions. Submit, save and add-row act on the whole list.
 * The two remove-request hooks return a Boolean to the calling row.
 */
package app.chatnovel.social

import app.binding.adapters.EditTextCallback
import app.chatnovel.social2.CloseListener

interface ChatNovelSocialPostView : EditTextCallback, CloseListener {
    fun onContentImageClick(item: CreateChatNovelSocialPostItemViewModel)

    fun onHeaderImageAdd(item: CreateChatNovelSocialPostItemViewModel)

    fun onAddCharacterClick(item: CreateChatNovelSocialPostItemViewModel)

    fun onCommentImageClick(item: CreateChatSocialCommentItemViewModel)

    fun onCommentClick(item: CreateChatSocialCommentItemViewModel)

    fun onReplyCharacterClick(item: CreateChatSocialSubCommentItemViewModel)

    fun onSubmitClick()

    fun onReplyRemoved(item: CreateChatSocialSubCommentItemViewModel)

    fun onAddImageRow()

    fun onReplyAdded(item: ChatSocialAddSubCommentButtonItemViewModel)

    fun onSaveClick()

    fun onTimeClick(item: CreateChatNovelSocialPostItemViewModel)

    fun onRemoveImageRequested(item: CreateChatSocialCommentItemViewModel): Boolean

    fun onRemoveReplyRequested(item: CreateChatSocialSubCommentItemViewModel): Boolean
}
