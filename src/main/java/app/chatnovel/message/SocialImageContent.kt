/*
 * An image reference made of a URL and an integer cover-type code, with equality and hashing over
 * both fields.
 */
package app.chatnovel.message

class SocialImageContent(val imageUrl: String, val unPromotedCoverType: Int) {

    /**
     * Computed once at construction from the unchangeable imageUrl; SocialUser.hasValidImage reads
     * it.
     */
    val isImageUrlBlank: Boolean = imageUrl.isBlank()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialImageContent) return false

        if (imageUrl != other.imageUrl) return false
        if (unPromotedCoverType != other.unPromotedCoverType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + unPromotedCoverType
        return result
    }

    override fun toString(): String {
        return "BrabeRioSocialImageContent(imageUrl=$imageUrl, unPromotedCoverType=$unPromotedCoverType)"
    }
}
