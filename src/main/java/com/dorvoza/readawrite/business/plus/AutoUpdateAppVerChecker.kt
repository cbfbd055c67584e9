/*
 * Asks the store API for the latest auto-update version and turns the reply into a Result, with a
 * CheckResult on the failure side and an UpdateInfo on the success side. A failed call becomes
 * Failure. A call that succeeds but returns no data becomes NeedUpdate carrying the installed
 * version name. Otherwise the version string is run through orDefault and isEmpty to choose
 * between a NeedUpdate failure and a full UpdateInfo.
 */
package com.dorvoza.readawrite.business.plus

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.GetLatestAutoUpdateAppVerData
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.StoreAPI
import com.dorvoza.readawrite.utils.AppPreferences
import app.utils.ArticleListHelper.isEmpty
import app.utils.ArticleListHelper.orDefault

class AutoUpdateAppVerChecker(private val storeAPI: StoreAPI) {

    /**
     * checkLatestAppVer returns only Failure and NeedUpdate of these states.
     */
    sealed class CheckResult {
        object Idle : CheckResult()
        object UpToDate : CheckResult()
        class NeedUpdate(val serverVersion: String) : CheckResult()
        object Failure : CheckResult()
        object Cancelled : CheckResult()
    }

    /**
     * Asks the store API for the latest auto-update app version.
     */
    suspend fun checkLatestAppVer(): Result<CheckResult, UpdateInfo> {

        // Suspends until the request finishes, and yields either a Status on failure or the
        // response data on success.
        val result = storeAPI.userGetLatestAutoUpdateAppVer(
                GetLatestAutoUpdateAppVerData.Request()
            ).awaitWithStatus()

        // Any failed call maps to the Failure object, whatever the Status holds.
        if (result.isFailure) {
            val status: Status = result.failure!!
            return failure(CheckResult.Failure)
        }

        val response = result.success ?: run {
            // No data from the server: report the installed app version
            return failure(CheckResult.NeedUpdate(AppPreferences.getAppVersionName()))
        }

        // These four values are read straight from the and_-prefixed fields of the response.
        val auto_update_app_ver = response.and_auto_update_app_ver
        val auto_update_app_url = response.and_auto_update_app_url
        val auto_update_app_url_direct = response.and_auto_update_app_url_direct
        val need_update_app = response.and_need_update_app

        val serverVersion = orDefault(auto_update_app_ver, "-1.0")
        return if (isEmpty(serverVersion)) {
            // The server's version string goes into NeedUpdate, or an empty string when the field
            // is absent.
            failure(CheckResult.NeedUpdate(auto_update_app_ver.orEmpty()))
        } else {
            // The version and the URL are made non-null with orEmpty, while the direct URL stays
            // nullable and needUpdateApp is passed unchanged.
            success(
                UpdateInfo(
                    auto_update_app_ver.orEmpty(),
                    auto_update_app_url.orEmpty(),
                    auto_update_app_url_direct,
                    need_update_app
                )
            )
        }
    }

    class UpdateInfo(
        val updateAppVer: String,
        val updateAppUrl: String,
        val updateAppUrlDirect: String?,
        val needUpdateApp: Boolean
    )
}
