/*
 * Maps each upstream network state to exactly one Boolean, true for Disconnected and false for any
 * other state, so no value is dropped.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.networkstatus.NetworkState

class NetworkOfflineFlowMapper(
    private val upstream: Flow<NetworkState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<NetworkState> {
            override suspend fun emit(value: NetworkState) {
                collector.emit(value is NetworkState.Disconnected)
            }
        })
    }
}
