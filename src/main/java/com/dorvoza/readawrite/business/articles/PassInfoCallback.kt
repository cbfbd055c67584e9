/*
 * Bridges a PassInfo callback to a coroutine. Success resumes with the PassInfo, which may be
 * null, and failure resumes with an error message string.
 */
package com.dorvoza.readawrite.business.articles

import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.R
import app.articles.usecase.PassInfo
import app.utils.UiHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PassInfoCallback(
    private val continuation: Continuation<Result<String, PassInfo?>>
) : ResultCallback<PassInfo> {
    override fun onSuccess(response: PassInfo?) = continuation.resume(success(response))

    /**
     * When the callback gives no message, the app's unable-to-connect string resource is used. The
     * code and throwable are dropped.
     */
    override fun onFailure(i: Int, errorMessage: String?, throwable: Throwable?) = continuation.resume(failure(
        errorMessage ?: UiHelper.getString(R.string.error_message_unable_to_connect)
    ))
}
