package app.chatnovel.message

data class SocialCommentInfo(
        val author: SocialUser,
        val content: String,
)
{
    val isContentBlank = content.isBlank()

    private val authorRestricted = author.isNameAndImageBlank

    /**
     * Empty means both blank text and an author with neither name nor image.
     */
    val isEmptyComment = isContentBlank && authorRestricted

    companion object;
}
