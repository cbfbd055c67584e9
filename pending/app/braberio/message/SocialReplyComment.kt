package app.braberio.message

/**
 * The derived flags below are read once from info at construction and are not part of equality.
 */
class SocialReplyComment(
    val id: Int,
    val info: SocialCommentInfo
) {

    val isAuthorBlocked = info.author.isBlocked

    /**
     * Hidden is the inverse of the author's isVisible flag.
     */
    val isAuthorHidden = !info.author.isVisible

    val isContentBlank = info.isContentBlank

    val isEmptyComment = info.isEmptyComment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialReplyComment) return false

        if (id != other.id) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrabeRioSocialReplyComment(id=$id, info=$info)"
    }

    companion object
}
