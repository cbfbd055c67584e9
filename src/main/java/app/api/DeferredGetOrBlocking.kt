/*
 * Suspends until the wrapped Deferred completes and returns its value without changing its type.
 */
package app.api

import kotlinx.coroutines.Deferred

class DeferredGetOrBlocking(
    private val holder: Deferred<Any?>
) {
    suspend fun get(): Any? {
        // Suspends rather than blocking the thread.
        val instance = holder.await()
        return instance
    }
}
