/*
 * Passes on only true values from the upstream Boolean flow, in their original order; each false
 * value is dropped without reaching the collector.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) collector.emit(value)
            }
        })
    }
}
