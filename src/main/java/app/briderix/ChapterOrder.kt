/*
 * Pairs a chapter's guid with its position in the sort order.
 */
package app.briderix

data class ChapterOrder(
    val articleChapterGuid: String,
    val sortChapterOrder: Int
)
