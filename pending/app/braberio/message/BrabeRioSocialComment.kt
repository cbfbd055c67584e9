package app.braberio.message

data class BrabeRioSocialComment(
    val id: Int,
    val info: BrabeRioSocialCommentInfo,
    val reply: List<SocialReplyComment>
) {
    val isAuthorRestricted = info.author.isNameEmpty()

    private val repliesAllowed = !info.author.isReplyDisabled()

    val isContentBlank = info.isContentBlank

    private val emptyComment = info.isEmptyComment

    /**
     * True for a comment with no replies only when the comment itself is empty, since all() holds
     * on an empty list.
     */
    val isAllRepliesRemoved = emptyComment && reply.all { it.isRemoved() }

    val hasVisibleReply = reply.any { !it.isRemoved() }

    /**
     * Returns a copy; the original list is left as is.
     */
    fun withoutRemovedReplies() = copy(reply = reply.filter { !it.isRemoved() })

    companion object
}
