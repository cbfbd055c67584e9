/*
 * A reply under a social comment: the same fields as the comment, without further replies.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

data class ChatNovelSocialReplyData(
        val comment_id: Int?,
        val comment_name: String?,
        val comment_message: String?,
        val image_url: String?,
        val unpromoted_image: Int?
)
