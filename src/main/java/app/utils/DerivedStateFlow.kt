/*
 * Presents a computed value as a StateFlow. value and replayCache call getValue on each access,
 * and collectors receive that current value first and then the source flow's emissions, with
 * consecutive duplicates removed.
 */
package app.utils

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

class DerivedStateFlow<T>(
    private val getValue: () -> T,
    private val flow: Flow<T>
) : StateFlow<T> {


    override val value: T
        get() = getValue()

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // Emit the current derived value first, then follow the source without repeats
        flow
            .onStart {
                emit(getValue())
            }
            .distinctUntilChanged()
            .collect(collector)

        // StateFlow.collect must not return normally, so after the source completes this suspends
        // until cancelled.
        awaitCancellation()
    }

    override val replayCache: List<T>
        get() = listOf(value)
}
