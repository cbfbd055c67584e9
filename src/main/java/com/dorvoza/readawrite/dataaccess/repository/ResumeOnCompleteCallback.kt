/*
 * Turns a no-argument completion callback into a successful Unit Result for a waiting cancellable
 * coroutine. The isActive check skips continuations that were cancelled or already resumed.
 */
package com.dorvoza.readawrite.dataaccess.repository

import com.dorvoza.readawrite.business.articles.DraftRepository
import kotlinx.coroutines.CancellableContinuation
import app.callback3.Result
import app.callback3.success
import kotlin.coroutines.resume

private class ResumeOnCompleteCallback(
    private val continuation: CancellableContinuation<Result<DraftRepository.SaveError, Unit>>
) : () -> Unit {
    private fun resumeIfActive() {
        if (continuation.isActive) {
            continuation.resume(success(Unit))
        }
    }

    override operator fun invoke() {
        resumeIfActive()
    }
}
