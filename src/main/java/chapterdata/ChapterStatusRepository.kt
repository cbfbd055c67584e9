package chapterdata

/**
 * Whether the reader has marked a chapter (bookmarked it).
 */
fun interface ChapterStatusRepository {
    fun hasStatus(chapterGuid: String): Boolean
}
