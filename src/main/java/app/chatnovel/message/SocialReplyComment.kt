/*
 * Wraps a reply's comment info with its id and precomputes display flags from it. A blank author
 * name counts as blocked, and the blank-content and empty-comment checks come straight from the
 * info.
 */
package app.chatnovel.message

class SocialReplyComment(
    val commentId: Int,
    val info: SocialCommentInfo
) {

    /**
     * These flags are computed once at construction and are not recomputed afterwards.
     */
    val isAuthorBlocked = info.author.isNameBlank

    /**
     * Hidden when the author has no usable image.
     */
    val isAuthorHidden = !info.author.hasValidImage

    val isContentBlank = info.isContentBlank

    val isEmptyComment = info.isEmptyComment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialReplyComment) return false

        if (commentId != other.commentId) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = commentId
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrabeRioSocialReplyComment(commentId=$commentId, info=$info)"
    }

    companion object
}
