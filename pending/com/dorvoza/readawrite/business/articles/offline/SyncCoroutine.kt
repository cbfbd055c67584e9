/*
 * Asks the server for the offline status of the given article guids and turns its reply into a
 * sync result. The checks come first: an empty list or a missing user token fails before any
 * request is made, and a failed call becomes a network failure. Only a reply that has a body
 * reaches applyResponseFor, and its output is wrapped as success. If the reply has a server time,
 * the stored server timestamp and difference are updated before that.
 */
package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError
import apiresult.Result
import app.callback3.failure
import app.callback3.success
import app.utils.DeviceId
import app.utils.Logger2
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetOfflineArticlesStatus
import com.dorvoza.readawrite.utils.AppPreferences

private suspend fun OfflineSyncManager.syncCoroutine(
    guids: List<String>,
): Result<OfflineSyncManager.SyncFailure, OfflineSyncManager.SyncResult> {
    if (guids.isEmpty()) {
        return failure(OfflineSyncManager.SyncFailure.NoOfflineArticles)
    }

    val token = userManager.getUserToken()
        ?: return failure(OfflineSyncManager.SyncFailure.NotLoggedIn)
    val deviceId = DeviceId.instance.getDeviceId()!!
    // At most 500 guids go into one request, so a list of 1,000 sends only the first 500.
    val apiGuids = guids.take(500)
    val requestData = UserGetOfflineArticlesStatus.Request(
        token = token,
        deviceId = deviceId,
        articleGuids = apiGuids,
    )
    val response = webService
        .myService()
        .userGetOfflineArticlesStatus(requestData)
        .await()

    if (response.isFailure) {
        val error = response.getGenericFailure()!!
        Logger2.logDebug("OfflineSyncManager", "sync API failed: $error")
        return failure(
            OfflineSyncManager.SyncFailure.NetworkFailure(
                error = error,
            )
        )
    }

    // A successful response without a body is treated as a network failure
    val responseData = response.value
        ?: return failure(
            OfflineSyncManager.SyncFailure.NetworkFailure(
                error = ApiError.NoData,
            )
        )

    responseData.serverDatetime?.let { serverDateTime ->
        AppPreferences.getServerDatetimeProcessor().updateTimeStampAndDifferenceSuspend(serverDateTime.time)
    }

    return success(
        applyResponseFor(
            responseData = responseData,
        ),
    )
}
