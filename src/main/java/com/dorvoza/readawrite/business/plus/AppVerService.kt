/*
 * Declares a version check, which can be forced, and a query for whether auto-update is switched
 * on.
 */
package com.dorvoza.readawrite.business.plus

import app.callback3.Result
interface AppVerService {
    suspend fun checkAppVer(
        forceCheck: Boolean
    ): Result<AutoUpdateAppVerChecker.CheckResult, AutoUpdateAppVerChecker.UpdateInfo>

    suspend fun isAutoUpdateEnabled(): Boolean
}
