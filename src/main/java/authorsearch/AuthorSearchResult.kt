/*
 * Failure cases for an author search: a failure carrying a message, or an empty result.
 */
package authorsearch

internal sealed class AuthorSearchResult {
    data class Fail(val message: String) : AuthorSearchResult() {
        override fun toString() = "SearchAuthorsFail(message=$message)"
    }
    object Empty : AuthorSearchResult()
}
