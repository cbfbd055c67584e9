/*
 * Declares a Flow that can also return its items as a list.
 */
package app.core.observable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface ValueListSource<out T> : Flow<T> {
    fun getItems(): List<T>

    /**
     * The Nothing return type means collect never returns normally; it only suspends or throws.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
