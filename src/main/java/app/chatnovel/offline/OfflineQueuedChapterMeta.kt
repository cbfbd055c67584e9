/*
 * Value type holding article guid, content type and chapter order, compared by value.
 */
package app.chatnovel.offline

data class OfflineQueuedChapterMeta(
    val articleGuid: String,
    val contentType: Int,
    val chapterOrder: Int
)
