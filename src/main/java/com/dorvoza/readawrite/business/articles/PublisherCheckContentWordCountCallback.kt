/*
 * Turns a publisher word-count check response into a coroutine Result. Failures become an ApiError
 * parsed from the response status, and successes yield the word count.
 */
package com.dorvoza.readawrite.business.articles

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCheckContentWordCount
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PublisherCheckContentWordCountCallback(
    private val continuation: CancellableContinuation<Result<ApiError, Int>>
) : BaseCallback<PublisherCheckContentWordCount.Data>() {
    override fun onFailure(responseBody: ResponseBody<PublisherCheckContentWordCount.Data>, e: Throwable?) {
        // isActive stops a cancelled or already completed continuation from being resumed, because
        // resuming a completed one again would throw.
        if (continuation.isActive) {
            // Only the response status is used, and the throwable e is ignored.
            val output = responseBody.getStatus().parseToGenericWebServiceFailure()
            continuation.resume(failure(output))
        }
    }

    override fun onSuccess(responseBody: ResponseBody<PublisherCheckContentWordCount.Data>) {
        // A missing word count becomes 0.
        if (continuation.isActive) continuation.resume(success(responseBody.getData().wordCount ?: 0))
    }
}
