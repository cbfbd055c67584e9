/*
 * On each false value collected from a boolean flow, asks the sync manager to flush pending sync
 * at once; true values are ignored.
 */
package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.flow.FlowCollector

private class QueueIdleEmitter(
    private val syncManager: OfflineSyncManager,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            syncManager.flushPendingSyncNow("queue idle")
        }
    }
}
