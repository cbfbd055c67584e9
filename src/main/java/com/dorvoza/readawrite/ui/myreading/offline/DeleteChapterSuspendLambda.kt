/*
 * Deletes one offline chapter after cancelling its pending download, with a progress indicator
 * shown. A failed delete asks for a sync. The selected article's chapters and the queue-backed
 * list are refreshed either way.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import app.article.callDeleteOfflineChapter

class DeleteChapterSuspendLambda(
    private val viewModel: OfflineTabViewModel,
    private val chapterGuid: String
) {
    suspend operator fun invoke() {
        viewModel.cancelPendingDownloadOfChapterDelegate(chapterGuid=chapterGuid)
        val deleted = viewModel.articleManager.callDeleteOfflineChapter(chapterGuid, showProgress = true)
        // A false result emits a sync request rather than retrying.
        if (!deleted) {
            viewModel.syncRequestFlow.emit(Unit)
        }
        viewModel.selectedArticleGuid?.let { articleGuid ->
            viewModel.refreshChapterListDelegate(articleId = articleGuid)
        }
        viewModel.rebuildFromLocalDelegate(viewModel.offlineManager.currentQueueRows())
    }
}
