/*
 * Waits until just after an offline expiry time on the server-corrected clock. It then clears the
 * view model's expiry job and, unless mock data is shown, rebuilds the list from the current queue
 * rows.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.delay
import kotlin.math.max

class RescheduleExpiryAutoRefreshSuspendLambda(
    private val expiresAtMillis: Long,
    private val viewModel: OfflineTabViewModel
) {
    suspend operator fun invoke() {
        val nowMillis = AppPreferences.serverDatetimeProcessor.correctedNow().time
        // A past expiry waits zero plus one second. An expiry 500 ms ahead waits 1500 ms.
        val delayMillis = max(expiresAtMillis - nowMillis, 0L) + 1000L
        delay(delayMillis)
        viewModel.expiryJob = null
        if (viewModel.uiStateFlow.value.isMockData) {
            return
        }
        viewModel.rebuildFromLocalDelegate(viewModel.offlineManager.currentQueueRows())
        viewModel.selectedArticleGuid?.let { selectedGuid ->
            viewModel.refreshChapterListDelegate(articleId = selectedGuid)
        }
    }
}
