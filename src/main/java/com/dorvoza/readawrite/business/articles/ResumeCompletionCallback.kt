/*
 * Resumes a coroutine from whichever CacheListener callback fires first. onStart gives success,
 * onMessage gives OtherFailure with its text, and onFinish gives Unknown.
 */
package com.dorvoza.readawrite.business.articles

import app.article.CacheListener
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import java.util.concurrent.atomic.AtomicBoolean

internal class ResumeCompletionCallback(
    private val continuation: Continuation<Result<PublisherActionFailure, Unit>>
) : CacheListener {
    private val resumed = AtomicBoolean(false)

    private fun resumeOnce(result: Result<PublisherActionFailure, Unit>) {
        // compareAndSet lets only the first callback resume, from any thread. So onStart followed
        // by onFinish yields success, and the onFinish call is ignored.
        if (resumed.compareAndSet(false, true)) continuation.resume(result)
    }
    override fun onStart() = resumeOnce(success(Unit))

    override fun onMessage(errorMessage: String) = resumeOnce(failure(PublisherActionFailure.OtherFailure(errorMessage)))

    override fun onFinish() = resumeOnce(failure(PublisherActionFailure.Unknown))
}
