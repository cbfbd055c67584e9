/*
 * Emits, for each map from the upstream flow, whether that map contains the key, giving one
 * Boolean per map emitted.
 */
package myfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FollowedFlow(
    private val mapFlow: Flow<Map<String, *>>,
    private val key: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        mapFlow.collect { map ->
            collector.emit(map.containsKey(key))
        }
    }
}
