/*
 * Saves the cat-group shortcut settings for a page size. Without a token, it replaces the group
 * locally and reports success. With a token, it sends the shortcuts to the web service. A failed
 * call becomes a Result error, and a successful one is followed by a forced reload of the original
 * shortcut setting.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result as Outcome
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.myapi.CatGroupShortcutData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserEditCatGroupShortcutSettingRequest

class EditCatGroupShortcut(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {

    sealed class Result {
        class Error(val message: String): Result()

        class NetworkError(private val code: Int): Result()
    }

    suspend fun execute(pageSize: Int, shortcuts: List<ShortcutSettingData>): Outcome<Result, Unit> {
        // A null token takes the local-only path, so no request is sent.
        val sharedId = userManager.getToken() ?: run {
            userManager.replaceShortcutGroup(pageSize, shortcuts)
            return success(Unit)
        }

        // Shortcuts without a target_id are dropped; for example, three shortcuts with one null
        // target_id send two entries.
        val catGroupShortcutData = shortcuts.mapNotNull { data ->
            data.target_id?.let { CatGroupShortcutData(it) }
        }

        val request = UserEditCatGroupShortcutSettingRequest(sharedId, pageSize, catGroupShortcutData)

        val response = webService.fetchMyApi().userEditCatGroupShortcutSetting(request).awaitWithStatus()

        if (response.isFailure()) {
            val status = response.failure!!
            // Network failures keep the status code, and any other failure keeps the status
            // description.
            val error = if (status.isNetworkFail()) {
                Result.NetworkError(status.code)
            } else {
                Result.Error(status.description)
            }

            return failure(error)
        }

        // This forces the stored setting to be reloaded after the server accepts the change; its
        // return value is ignored.
        userManager.getOriginalShortcutSetting(isForceRefresh = true)

        return success(Unit)
    }
}
