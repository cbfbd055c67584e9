package app.store.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the true values of the source flow.
 */
internal class HomeFilteredFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    /**
     * False values are dropped, so downstream sees only true emissions; an all-false source
     * completes without emitting anything.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value)
                    collector.emit(value)
            }
        })
    }
}
