/*
 * One comment on a chat-novel social post, with its nested replies; every field may be null, as
 * sent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

data class ChatNovelSocialCommentData constructor(
        val comment_id : Int?,
        val comment_name : String?,
        val comment_message : String?,
        val image_url : String?,
        val unpromoted_image : Int?,
        val reply_comment_list : List<ChatNovelSocialReplyData>?
)
