package app.braberio.message

data class BrabeRioSocialCommentInfo(
        val author: SocialUser,
        val content: String,
)
{
    val isContentBlank = content.isBlank()

    private val authorRestricted = author.isRestricted()

    /**
     * Empty means both blank text and a restricted author.
     */
    val isEmptyComment = isContentBlank && authorRestricted

    companion object;
}
