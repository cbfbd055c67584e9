/*
 * Builds read-only derived StateFlows on DerivedStateFlow, so value is recomputed from the sources
 * on each read, and collection follows the sources through the same transform.
 */
package app.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

fun <T1, T2, R> combineStates(
    flow1: StateFlow<T1>,
    flow2: StateFlow<T2>,
    transform: (T1, T2) -> R
): StateFlow<R> {


    // combine waits until both sources have emitted, and since each StateFlow emits its current
    // value on collection, the first pair arrives at once.
    return DerivedStateFlow(
        getValue = { transform(flow1.value, flow2.value) },
        flow = combine(flow1, flow2) { first, second -> transform(first, second) }
    )


}

fun <T, R> StateFlow<T>.mapState(transform: (T) -> R): StateFlow<R> {

    val source = this

    return DerivedStateFlow(
        getValue = { transform(source.value) },
        flow = object : Flow<R> {
            override suspend fun collect(collector: FlowCollector<R>) {
                // transform runs again for every emission to every collector, and separately for
                // each read of value.
                source.collect(object : FlowCollector<T> {
                    override suspend fun emit(value: T) {
                        collector.emit(transform(value))
                    }
                })
            }
        }
    )

}
