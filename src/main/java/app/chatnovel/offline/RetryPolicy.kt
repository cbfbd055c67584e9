/*
 * Allows a retry only while retryCount is positive and the article is not revoked.
 */
package app.chatnovel.offline

object RetryPolicy {
    fun canRetry(
        retryCount: Int,
        isArticleRevoked: Boolean,
    ): Boolean {
        return retryCount > 0 && !isArticleRevoked
    }
}
