/*
 * Wraps a social comment with its replies. The flags are computed once when the object is built,
 * from SocialCommentInfo and from each reply's isEmptyComment.
 */
package app.chatnovel.message

data class SocialComment(
    val commentId: Int,
    val info: SocialCommentInfo,
    val replies: List<SocialReplyComment>
) {
    /**
     * Checks only that the author's name is blank; the author image is not consulted.
     */
    val isAuthorRestricted = info.author.isNameBlank

    val isContentBlank = info.isContentBlank

    private val emptyComment = info.isEmptyComment

    /**
     * With no replies, all() is true, so an empty comment alone already counts as fully removed.
     */
    val isAllRepliesRemoved = emptyComment && replies.all { it.isEmptyComment }

    val hasVisibleReply = replies.any { !it.isEmptyComment }

    /**
     * The copy gets new replies, and every flag above is recomputed for it.
     */
    fun withoutRemovedReplies() = copy(replies = replies.filter { !it.isEmptyComment })

    companion object
}
