/*
 * Wraps another StateFlow so that reading the value, collecting and listing items all forward to
 * it. Fusing with a context, capacity or overflow policy goes to MutableStateFlowFactory instead.
 */
package app.core.observable

import app.core.observable.internal.FusibleFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.CoroutineContext

private class DelegatingStateFlow<T>(
    private val delegate: StateFlow<T>,
    private val scope: Job,
) : Flow<T>, StateFlow<T>, FusibleFlow<T> {

    override val value: T
        get() = delegate.value

    override suspend fun collect(collector: FlowCollector<T>): Nothing = delegate.collect(collector)

    /**
     * Passes this wrapper rather than the delegate, so the fused flow is built around the wrapper.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        return MutableStateFlowFactory.fuse(
            flow = this,
            context = context,
            capacity = capacity,
            onBufferOverflow = onBufferOverflow,
        )
    }

    override fun getItems(): List<T> {
        return delegate.getItems()
    }
}
