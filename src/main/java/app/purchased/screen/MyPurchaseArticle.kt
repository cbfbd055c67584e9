/*
 * Immutable display row for one purchased article with its chapter counts.
 */
package app.purchased.screen

data class MyPurchaseArticle(
    val articleGuid: String,
    val articleName: String,
    val thumbnailPath: String,
    val thumbnailEdition: Int,
    val totalChapterCount: Int,
    val countChapterList: Int
)
