/*
 * Turns each Int emitted upstream into a fresh list of queue records for the current user, and
 * ignores the Int value itself.
 */
package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord
import kotlinx.coroutines.flow.FlowCollector

private class ObserveQueueCollector(
    private val collector: FlowCollector<List<OfflineDownloadQueueDbRecord>>,
    private val manager: OfflineDownloadQueueManager
) : FlowCollector<Int> {

    /**
     * When encUserIdOrNullOf returns null this emits an empty list, so queryRowsForOf is only
     * called with a non-null id.
     */
    override suspend fun emit(value: Int) =
        collector.emit(manager.encUserIdOrNullOf()?.let { manager.queryRowsForOf(it) } ?: emptyList())
}
