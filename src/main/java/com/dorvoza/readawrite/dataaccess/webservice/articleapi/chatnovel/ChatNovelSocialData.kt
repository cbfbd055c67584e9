/*
 * A social-media-style post inside a chat-novel message. It holds the poster's profile, place,
 * caption, share, like and comment counts, an image and the comments themselves; every field may
 * be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

data class ChatNovelSocialData(
        val type: String?,
        val profile_url: String?,
        val profile_unpromoted_image: Int?,
        val profile_name: String?,
        val place: String?,
        val timeAgo: String?,
        val caption: String?,
        val share: Long?,
        val likes: Long?,
        val comment: Long?,
        val image_url: String?,
        val unpromoted_image: Int?,
        val comment_list: List<ChatNovelSocialCommentData>?

)
