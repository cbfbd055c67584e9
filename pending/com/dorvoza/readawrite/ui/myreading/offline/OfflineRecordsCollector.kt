/*
 * Reacts to each snapshot of the offline download queue by counting rows still queued or running.
 * When a batch that was syncing has just drained for a signed-in user, it prepares and flushes a
 * cloud sync. It then rebuilds the tab's list and the selected article's chapter list from the
 * same rows. Mock data short-circuits all of this.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord
import kotlinx.coroutines.flow.FlowCollector

class OfflineRecordsCollector(private val viewModel: OfflineTabViewModel) : FlowCollector<List<OfflineDownloadQueueDbRecord>> {
    override suspend fun emit(value: List<OfflineDownloadQueueDbRecord>) {
        handleRecords(value)
    }

    suspend fun handleRecords(records: List<OfflineDownloadQueueDbRecord>) {
        if (viewModel.uiStateFlow.value.isMockData) {
            return
        }

        // Only the exact statuses "queued" and "running" count, so an empty list or any other
        // status gives zero.
        val nextOutstanding = records.count {
            it.status == "queued" || it.status == "running"
        }

        // isSyncing still holds the previous snapshot's result, so this fires once on the change
        // from work to none. For example, counts 2 then 0 trigger it, and a later 0 finds
        // isSyncing already false.
        val shouldPullCloudNow = viewModel.isSyncing &&
            nextOutstanding == 0 &&
            !viewModel.userManager.getCurrentUser().isAnonymousUser

        // Once the queue has drained, sync the offline state with the cloud.
        if (shouldPullCloudNow) {
            viewModel.offlineSyncManager
                .prepareForCurrentUser(reason = "offline tab batch end")
                .success
                ?.let { prepared ->
                    if (prepared.deviceMismatchDetected) {
                        // A device mismatch from either the prepare or the flush step requests a
                        // refresh, so one pass can emit twice.
                        viewModel.refreshRequestFlow.emit(Unit)
                    }
                }
            val result = viewModel.offlineSyncManager.flushPendingSyncNow(reason = "offline tab batch end")

            result?.success?.let {
                if (it.deviceMismatchDetected) {
                    viewModel.refreshRequestFlow.emit(Unit)
                }
            }
        }

        viewModel.isSyncing = nextOutstanding > 0
        // Rebuilding the list is skipped while a load is in progress.
        if (viewModel.isLoading) {
            return
        }

        viewModel.rebuildFromLocalDelegate(records)
        viewModel.selectedArticleGuid?.let { selectedGuid ->
            viewModel.refreshChapterListDelegate(selectedGuid)
        }
    }
}
