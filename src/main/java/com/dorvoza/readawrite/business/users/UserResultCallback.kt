/*
 * Resumes a waiting coroutine from a callback: success carries the ChapterDownloadInfo, failure
 * carries the message.
 */
package com.dorvoza.readawrite.business.users

import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.winkprofile.ChapterDownloadInfo

internal class UserResultCallback(private val c: CancellableContinuation<Result<String, ChapterDownloadInfo>>) : ResultCallback<ChapterDownloadInfo> {
    override fun onSuccess(t: ChapterDownloadInfo) {
        // Skips resuming once the continuation is already resumed or cancelled, so a later
        // callback does not resume it twice.
        if (c.isActive) {
            c.resume(success(t))
        }
    }

    override fun onFailure(errorCode: Int, message: String?, error: Throwable?) {
        if (c.isActive) {
            // errorCode and error are dropped; a null message becomes an empty string.
            c.resume(failure(message ?: ""))
        }
    }
}
