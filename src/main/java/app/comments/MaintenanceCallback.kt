/*
 * Adapts RatingCallback to a coroutine: maintenance resumes with null and a count resumes with
 * rating > 0. The isActive checks skip continuations that are cancelled or already resumed.
 */
package app.comments

import kotlinx.coroutines.CancellableContinuation

class MaintenanceCallback(private val continuation: CancellableContinuation<Boolean?>): RatingCallback {
    override fun onServerMaintenance(message: String) {
        if (continuation.isActive) {
            continuation.resumeWith(kotlin.Result.success<Boolean?>(null))
        }
    }

    override fun onCountResult(rating: Int) {
        if (continuation.isActive) {
            continuation.resumeWith(kotlin.Result.success(rating > 0))
        }
    }
}
