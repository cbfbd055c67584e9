/*
 * Bridges a PassInfo callback to a coroutine. Any failure still resumes it with success(null), so
 * callers see an error the same way as missing PassInfo.
 */
package com.dorvoza.readawrite.business.articles

import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.success
import app.articles.usecase.PassInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NullableArticleResultCallback constructor(private val continuation: Continuation<Result<String, PassInfo?>>) : ResultCallback<PassInfo>{
    override fun onSuccess(response: PassInfo?) {
        continuation.resume(success(response))
    }

    override fun onFailure(i: Int, s: String?, ex: Throwable?) {
        continuation.resume(success(null))
    }

}
