/*
 * Passes a page trigger downstream only when the shared paging state shows no load running and a
 * next page remaining. Triggers that fail the check are dropped, not queued.
 */
package com.dorvoza.readawrite.business.myhistory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(private val upstream: Flow<Unit>, private val outer: ContinueReadingPagingSource) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(FilterCollector(collector, outer))
    }

    class FilterCollector(private val collector: FlowCollector<Unit>, private val outer: ContinueReadingPagingSource) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The state is read at the moment each trigger arrives, so it reflects the latest
            // load.
            val state = outer.pagingState.value
            if (!state.isLoading && state.hasNextPage) {
                collector.emit(value)
            }
        }
    }
}
