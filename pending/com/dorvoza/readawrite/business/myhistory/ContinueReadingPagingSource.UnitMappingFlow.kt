/*
 * Wraps an upstream Unit flow and collects it through UnitMappingCollector, which wraps the
 * downstream collector.
 */
package com.dorvoza.readawrite.business.myhistory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitMappingFlow(private val upstream: Flow<Unit>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UnitMappingCollector(collector))
    }
}
