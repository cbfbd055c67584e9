/*
 * Maps an Int flow to a flow of queue record lists by collecting upstream through
 * ObserveQueueCollector.
 */
package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ObserveQueueFlow(
    private val upstream: Flow<Int>,
    private val manager: OfflineDownloadQueueManager
) : Flow<List<OfflineDownloadQueueDbRecord>> {

    /**
     * This is a cold flow: nothing runs until collect is called, and each call starts its own
     * upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<List<OfflineDownloadQueueDbRecord>>) =
        upstream.collect(ObserveQueueCollector(collector, manager))
}
