package com.dorvoza.readawrite.business.plus

import app.api.ApiRegistry
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import app.callback3.Result
import app.callback3.failure
import app.callback3.success

/**
 * Checks the store for a newer auto-update build. A check within [CHECK_INTERVAL_MS] of the last
 * one answers from the cached reply unless the caller forces it; a version the user chose to skip
 * counts as cancelled.
 */
class UpdateManager @JvmOverloads constructor(
    private val webService: ApiRegistry,
    private val cache: CheckLatestAppVerCache = CheckLatestAppVerCache(),
) : AppVerService {

    override suspend fun checkAppVer(
        forceCheck: Boolean
    ): Result<AutoUpdateAppVerChecker.CheckResult, AutoUpdateAppVerChecker.UpdateInfo> {
        val now = System.currentTimeMillis()
        val cached = if (forceCheck) null else cache.getCachedData()
        val lastCheck = cache.getTimestamp()
        val info = if (cached != null && lastCheck >= 0 && now - lastCheck < CHECK_INTERVAL_MS) {
            cached
        } else {
            val result = AutoUpdateAppVerChecker(webService.fetchStoreApi()).checkLatestAppVer()
            val fresh = result.successOrNull() ?: return failure(result.failureOrNull()!!)
            cache.setCachedData(fresh)
            cache.setTimestamp(now)
            fresh
        }
        // A required update (needUpdateApp) or a newer build than the one the app reports itself
        // as (the app_ver of every request) is offered; the same or an older one is up to date.
        if (!info.needUpdateApp && !isNewer(info.updateAppVer, BaseRequest().app_ver)) {
            return failure(AutoUpdateAppVerChecker.CheckResult.UpToDate)
        }
        if (!forceCheck && cache.isSkipUpdate(info.updateAppVer)) {
            return failure(AutoUpdateAppVerChecker.CheckResult.Cancelled)
        }
        return success(info)
    }

    override suspend fun isAutoUpdateEnabled(): Boolean = checkAppVer(false).isSuccess

    private companion object {
        const val CHECK_INTERVAL_MS = 24L * 60 * 60 * 1000

        /** Compares the numeric parts of two versions such as 2.760.plus, in order. */
        fun isNewer(version: String, installed: String): Boolean {
            val a = version.split(".")
            val b = installed.split(".")
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrNull(i)?.toIntOrNull() ?: 0
                val y = b.getOrNull(i)?.toIntOrNull() ?: 0
                if (x != y) return x > y
            }
            return false
        }
    }
}
