/*
 * Holds the text of a social post and an optional attached image, compared and hashed by value
 * over both fields.
 */
package app.chatnovel.message

class SocialContent(
    val content: String,
    val imageContent: SocialImageContent? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialContent) return false

        if (content != other.content) return false
        if (imageContent != other.imageContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + (imageContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrabeRioSocialContent(content=$content, imageContent=$imageContent)"
    }

    companion object {
        /**
         * Blank text with no image, which SocialContentValidator reports as contentMissing; with
         * the Supporting role it also sets missingRequiredImage.
         */
        fun empty(): SocialContent = SocialContent(content = "")
    }
}
