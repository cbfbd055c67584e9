/*
 * Holds one social post shown in a chat novel, with its counters, its comments, and an optional
 * time, share count and location.
 */
package app.chatnovel.message

data class ChatNovelSocial(
    val type: Character,
    val author: SocialUser,
    val content: SocialContent,
    val commentCount: Long,
    val likeCount: Long,
    val shareCount: Long?,
    val comments: List<SocialComment>,
    val time: SocialPostTime?,
    val location: String?,
) {
    /**
     * Returns a new object whose comments went through filterVisibleComments; every other field
     * and the original stay as they were.
     */
    fun withFilteredComments(): ChatNovelSocial =
        copy(comments = comments.filterVisibleComments())
}
