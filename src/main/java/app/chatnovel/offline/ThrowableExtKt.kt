package app.chatnovel.offline

import imageloader.ErrorRetryPolicy
import java.util.concurrent.ExecutionException

/**
 * Only Exception instances are checked; Errors are never retryable.
 */
fun Throwable.isRetryable(): Boolean {
    // Check the cause of an ExecutionException instead of the wrapper itself
    val actual = ((this as? ExecutionException)?.cause) ?: this
    // A null cause falls back to the ExecutionException itself.
    return (actual as? Exception)?.let { ErrorRetryPolicy.isRetryable(it) } ?: false
}
