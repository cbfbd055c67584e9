/*
 * Adapts a suspending lambda with a FlowCollector receiver into an AbstractFlowBlock by running it
 * on each collector it is given.
 */
package app.core.observable

private class SuspendingFlowBlock<T>(
    private val block: suspend FlowCollector<T>.() -> Unit,
) : AbstractFlowBlock<T>() {

    override suspend fun collectInto(collector: FlowCollector<T>) {
        collector.block()
    }
}
