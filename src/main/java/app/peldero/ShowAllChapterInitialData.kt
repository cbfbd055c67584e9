/*
 * Launch parameters for the chapter sheet; newInstance copies each field into fragment arguments
 * under its own string key.
 */
package app.peldero

data class ShowAllChapterInitialData(
    val articleGuid: String,
    val isDemo: Boolean,
    val isCollab: Boolean,
    val thumbnailPath: String,
    val articleContentThumbnailEdition: Int,
    val isEnd: Boolean,
    val isChat: Boolean,
    val isShowAllBuyButton: Boolean,
    val isCartoon: Boolean,
    val userIdPublisher: String,
    val chapterCount: Int
)
