package app.utils

/**
 * Data for the paragraph dialog.
 * @param articleGuid unique string article identifier
 * @param chapterGuid unique string chapter identifier
 * @param paragraphId unique int paragraph identifier
 * @param paragraphContent paragraph content
 * @param publisherGuid unique string user identifier of publisher
 * @param commentCount normal comment count
 * @param isShowSticker flag whether to show stickers
 * @param isAllowAnonymousComment flag whether to allow anonymous comment
 * @param isAllowComment flag whether to allow comment
 * @param isHaveEmoji flag whether to have emoji
 */
data class ParagraphDialogData(
    val articleGuid: String,
    val chapterGuid: String?,
    val paragraphId: Int,
    val paragraphContent: String,
    val publisherGuid: String,
    val commentCount: Int,
    val isShowSticker: Boolean,
    val isAllowAnonymousComment: Boolean,
    val isAllowComment: Boolean,
    val isHaveEmoji: Boolean
)
