package app.flow

import app.threadcontext.restoreThreadContext
import app.threadcontext.threadContextElements
import app.threadcontext.updateThreadContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

object FlowUtils {

    /**
     * Collectors that are already safe are returned as is; all others are wrapped with the
     * context.
     */
    @PublishedApi
    @JvmStatic
    internal fun <T> wrapCollector(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> =
        collector.ensureSafeCollector(context)

    // Runs the block with the value in this context without dispatching, restoring the thread state afterwards.
    @JvmStatic
    internal suspend fun <T, V> CoroutineContext.withUndispatchedContext(
        value: V,
        oldValue: Any? = threadContextElements(this),
        block: suspend (value: V) -> T
    ): T = suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldState = updateThreadContext(this, oldValue)
        // The block starts in the caller's frame, so its first part runs on this thread with the
        // updated context.
        try {
            block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, this))
        } finally {
            restoreThreadContext(this, oldState)
        }
    }

    // These two collector kinds are used as they are; any other is wrapped with the context.
    @JvmStatic
    private fun <T> FlowCollector<T>.ensureSafeCollector(context: CoroutineContext): FlowCollector<T> =
        when (this) {
            is LocationMessage, is BaseUserManager -> this
            else -> SocialCommentUser(this, context)
        }
}
