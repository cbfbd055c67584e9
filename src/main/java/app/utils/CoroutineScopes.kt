package app.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

/**
 * Call forms of the scope helpers for callers that hand a scope in.
 */
object CoroutineScopes {
    fun createChildScope(scope: CoroutineScope): CoroutineScope = scope.createChildScope()

    /**
     * The same scope, with failures that no coroutine of it handles logged instead of thrown.
     */
    fun withErrorHandler(scope: CoroutineScope): CoroutineScope =
        scope + CoroutineExceptionHandler { _, throwable -> CrashLog.logError("scope uncaught", throwable) }
}
