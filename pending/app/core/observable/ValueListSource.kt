package app.core.observable

/**
 * Flow that also exposes its current items as a list.
 */
interface ValueListSource<out T> : Flow<T> {
    fun getItems(): List<T>

    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
