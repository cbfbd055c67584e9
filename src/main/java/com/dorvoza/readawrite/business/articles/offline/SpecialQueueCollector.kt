package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.flow.FlowCollector

private class SpecialQueueCollector(
    private val collector: FlowCollector<Boolean>,
    private val manager: OfflineDownloadQueueManager
) : FlowCollector<Int> {

    /**
     * If hasActiveDownloads throws, the emitted value is false and the flow keeps going.
     */
    override suspend fun emit(value: Int) =
        collector.emit(runCatching { manager.hasActiveDownloads() }.getOrDefault(false))
}
