/*
 * Decides whether an article or a chapter needs its images resynced and, if so, builds a request
 * that carries the target edition.
 */
package app.chatnovel.offline

object OfflineRequestFactory {
    fun createArticleEnqueueRequest(
        articleGuid: String,
        currentEdition: Int?,
        newEdition: Int?,
        forceRetry: Boolean,
    ): OfflineArticleImageResync? {
        // A resync is needed when a new edition differs from the current one or when forced;
        // current 3 and new 4 give edition 4, while current 3 and new 3 unforced give null.
        val shouldRetry = (newEdition != null && newEdition != currentEdition) || forceRetry
        if (!shouldRetry) return null
        // Prefers the new edition, then the current one, then 0 for a forced retry that has
        // neither.
        val targetEdition = newEdition ?: currentEdition ?: 0
        return OfflineArticleImageResync(
            articleGuid = articleGuid,
            newContentImageEdition = targetEdition,
        )
    }

    fun createChapterImageResync(
        chapterGuid: String,
        articleGuid: String,
        contentType: Int,
        currentEdition: Int?,
        newEdition: Int?,
        forceRetry: Boolean,
    ): OfflineChapterImageResync? {
        // Same rule as the article request above.
        val shouldRetry = (newEdition != null && newEdition != currentEdition) || forceRetry
        if (!shouldRetry) return null
        val targetEdition = newEdition ?: currentEdition ?: 0
        return OfflineChapterImageResync(
            chapterGuid = chapterGuid,
            articleGuid = articleGuid,
            contentType = contentType,
            newContentImageEdition = targetEdition,
        )
    }
}
