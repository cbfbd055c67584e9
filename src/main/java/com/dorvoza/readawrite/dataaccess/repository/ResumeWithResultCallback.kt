/*
 * Turns a callback that receives a SaveError into a failed Result holding that error, passed to a
 * waiting cancellable coroutine.
 */
package com.dorvoza.readawrite.dataaccess.repository

import com.dorvoza.readawrite.business.articles.DraftRepository
import kotlinx.coroutines.CancellableContinuation
import app.callback3.Result
import app.callback3.failure
import kotlin.coroutines.resume

private class ResumeWithResultCallback(
    private val continuation: CancellableContinuation<Result<DraftRepository.SaveError, Unit>>
) : (DraftRepository.SaveError) -> Unit {
    private fun resumeWithResult(error: DraftRepository.SaveError) {
        // Resuming an already-resumed continuation throws, so this check makes later calls or
        // calls after cancellation do nothing.
        if (continuation.isActive) {
            continuation.resume(failure(error))
        }
    }

    override operator fun invoke(error: DraftRepository.SaveError) {
        resumeWithResult(error)
    }
}
