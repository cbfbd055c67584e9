package com.dorvoza.readawrite.business.articles

import app.article.CacheListener
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Adapts cache events to a single resume; the first event decides the result.
 */
internal class ResumeCompletionCallback(
    private val continuation: Continuation<Result<PublisherActionFailure, Unit>>
) : CacheListener {
    /**
     * Reaching start counts as success, so a later message or finish must not resume again.
     */
    override fun onStart() = continuation.resume(success(Unit))

    override fun onMessage(errorMessage: String) = continuation.resume(failure(PublisherActionFailure.OtherFailure(errorMessage)))

    /**
     * Finishing without having started is reported as an unknown failure.
     */
    override fun onFinish() = continuation.resume(failure(PublisherActionFailure.Unknown))
}
