/*
 * Holds the texts of one info block. Both button states exist only for follow-button blocks, and
 * data-class equality ignores them.
 */
package app.article.list2

data class ArticleAuthorInfoViewModel(
    val titleInfo: String,
    val firstInfo: String,
    val secondInfo: String,
    val isFollowButton: Boolean,
    private val secondImageUrl: String? = null,
    val groupWriting: String? = null
) {
    val followButtonState = if (isFollowButton) ShareMenuState() else null
    val unfollowButtonState = if (isFollowButton) ShareMenuState() else null
}
