/*
 * A post author or commenter, held as a name and an optional image, with blank-checks computed at
 * construction.
 */
package app.chatnovel.message

class SocialUser(val image: SocialImageContent? = null, val name: String) {

    val isNameBlank: Boolean = name.isBlank()

    /**
     * True only for a non-null image with a non-blank URL, because a null image makes the
     * comparison false. For example, a name of " " with no image gives isNameAndImageBlank true.
     */
    val hasValidImage: Boolean = image?.isImageUrlBlank == false

    val isNameAndImageBlank: Boolean = isNameBlank && !hasValidImage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialUser) return false

        if (image != other.image) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrabeRioSocialUser(image=$image, name=$name)"
    }

    companion object {
        fun empty(): SocialUser = SocialUser(name = "")
    }
}
