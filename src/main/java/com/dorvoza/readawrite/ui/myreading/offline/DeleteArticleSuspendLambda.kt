package com.dorvoza.readawrite.ui.myreading.offline

class DeleteArticleSuspendLambda(
    private val viewModel: OfflineTabViewModel,
    private val articleGuid: String
) {
    suspend operator fun invoke() {
        // Downloads are cancelled first so a running download cannot recreate the deleted files.
        viewModel.cancelPendingDownloadsOfDelegate(listOf(articleGuid))
        val isLocked = viewModel.articleManager.isArticleLocked(articleGuid)
        // A sync is requested when the delete did not go through.
        if (!isLocked) {
            viewModel.syncRequestFlow.emit(Unit)
        }
        viewModel.rebuildFromLocalDelegate(viewModel.offlineManager.currentQueueRows())
    }
}
