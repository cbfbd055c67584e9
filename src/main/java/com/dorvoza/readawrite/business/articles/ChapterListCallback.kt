/*
 * Adapts an ArticleChapterCallback to a suspended coroutine. The callback's outcome becomes a
 * Result: a status and chapter list on success, or a code and message on failure.
 */
package com.dorvoza.readawrite.business.articles

import app.article.ArticleChapterCallback
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ChapterListCallback(
    private val continuation: CancellableContinuation<Result<Pair<Int, String?>, Pair<Int, List<ArticleChapter>>>>
) : ArticleChapterCallback {
    override fun onSuccess(offlineArticleChapterList: List<ArticleChapter>, articleStatus: Int?) {
        // The isActive check skips resuming a continuation that was cancelled or has already
        // completed, because resuming twice throws. A null status becomes 0.
        if (continuation.isActive) continuation.resume(
            success(Pair(articleStatus ?: 0, offlineArticleChapterList ?: emptyList()))
        )
    }

    override fun onFailure(code: Int, errorMessage: String, ex: Throwable) {
        // The Throwable is dropped, so only the code and message reach the caller.
        if (continuation.isActive) continuation.resume(failure(Pair(code, errorMessage)))
    }
}
