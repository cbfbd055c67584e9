/*
 * Wraps an upstream flow in the ArticleItem base with a context, capacity and overflow policy;
 * collecting it simply collects the upstream.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelFlowTransform<T>(
    private val upstream: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ArticleItem<T, T>(upstream, context, capacity, onBufferOverflow) {

    override val flow: Flow<T>
        get() = upstream

    /**
     * Returns a fresh instance over the same upstream, so only the context, capacity and overflow
     * policy change.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChapterOrderItem<T> =
        ChannelFlowTransform(upstream, context, capacity, onBufferOverflow)

    override suspend fun collectFlow(collector: FlowCollector<T>) {
        return upstream.collect(collector)
    }
}
