package com.dorvoza.readawrite.dataaccess.worker

import app.article.callDeleteOfflineChapter
import app.callback3.ManagerLocator
import app.articles.usecase.log

/**
 * Deletes the offline files of a chapter, logging a failure instead of throwing it.
 *
 * [OfflineDownloadWorker.doWork] runs it under [kotlinx.coroutines.NonCancellable] so the delete
 * completes even when the worker has been cancelled.
 */
internal class NonCancellableCleanup(private val chapterGuid: String) {
    /**
     * runCatching turns any delete failure into a log line, so cleanup never throws out of
     * doWork's success path.
     */
    suspend operator fun invoke() = runCatching {
        val articleManager = ManagerLocator.getArticleManager()
        // The delete is keyed only by chapterGuid, so the worker needs no queue metadata for
        // cleanup after the row is gone.
        articleManager.callDeleteOfflineChapter(chapterGuid)
    }.onFailure { e ->
        log("OfflineDownloadWorker doWork — cleanup after cancel threw: ${e.message}")
    }
}
