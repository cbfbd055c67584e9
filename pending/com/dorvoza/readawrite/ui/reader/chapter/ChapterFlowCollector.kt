package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes every upstream emission through ChapterTitleCollector before it reaches the collector
class ChapterFlowCollector(
    private val upstream: Flow<String>
) : Flow<String> {

    /**
     * Each collection wraps the downstream collector in a new ChapterTitleCollector, so no
     * per-collector state is shared between collections.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ChapterTitleCollector(collector))
    }
}
