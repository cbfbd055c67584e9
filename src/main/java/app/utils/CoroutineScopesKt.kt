/*
 * Holds shared coroutine helpers: a dispatcher with capped parallelism and a way to make a child
 * scope.
 */
package app.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job

/**
 * At most two tasks run at once on the shared Default pool.
 */
val parallelDispatcher: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(2)

fun CoroutineScope.createChildScope(): CoroutineScope {
    val contextJob = coroutineContext.job
    // Cancelling the parent cancels this scope, but a failing child cancels neither its siblings
    // nor the parent.
    val childScopeJob = SupervisorJob(contextJob)

    return CoroutineScope(coroutineContext + childScopeJob)
}
