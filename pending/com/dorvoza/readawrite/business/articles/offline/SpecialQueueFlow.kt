/*
 * Maps an Int flow to a Boolean flow that re-reads hasActiveDownloads on every upstream emission.
 */
package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SpecialQueueFlow(
    private val upstream: Flow<Int>,
    private val manager: OfflineDownloadQueueManager
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(SpecialQueueCollector(collector, manager))
}
