package authordata

/**
 * Whether the reader has marked an author (follows them).
 */
fun interface AuthorStatusRepository {
    fun hasStatus(authorGuid: String): Boolean
}
