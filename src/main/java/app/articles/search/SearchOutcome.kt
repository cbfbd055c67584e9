/*
 * Keyword-search outcome: Success with a cursor and whether more follow, or Failure with a status
 * code, a description and an optional retryAfter value. Empty is the third case.
 */
package app.articles.search

sealed class SearchOutcome {
    class Success(
        private val searchKeyword: String,
        val cursor: Long?,
        val hasMore: Boolean
    ) : SearchOutcome()

    class Failure(
        private val errorCode: String?,
        val statusCode: Int,
        val failureDescription: String,
        val retryAfter: Long?
    ) : SearchOutcome()

    object Empty : SearchOutcome()
}
