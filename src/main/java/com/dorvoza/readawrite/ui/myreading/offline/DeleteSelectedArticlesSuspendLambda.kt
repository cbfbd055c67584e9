/*
 * Deletes the chapters of the selected articles after cancelling their pending downloads. Success
 * leaves selection mode and empties the selection. Failure requests a sync. The list is rebuilt in
 * both cases.
 */
package com.dorvoza.readawrite.ui.myreading.offline

class DeleteSelectedArticlesSuspendLambda(
    private val viewModel: OfflineTabViewModel,
    private val articleGuids: List<String>
) {
    suspend operator fun invoke() {
        viewModel.cancelPendingDownloadsOfDelegate(articleGuids)
        val deleted = viewModel.articleManager.deleteChapters(articleGuids)
        if (deleted) {
            viewModel.isSelectionMode = false
            viewModel.selectedArticleGuids.clear()
        } else {
            // On failure the selection mode and selected guids stay as they were.
            viewModel.syncRequestFlow.emit(Unit)
        }
        viewModel.rebuildFromLocalDelegate(viewModel.offlineManager.currentQueueRows())
    }
}
