/*
 * Fetches a user's cartoon category shortcut settings, either the default list or the user's own,
 * and returns them mapped to ShortcutSetting2. Failures are split into network errors and message
 * errors. For the user's own settings, the received list is first passed to UserManager to store
 * in its database. A false result from that step turns the whole call into an EmptyError.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.GetCategoryShortcut.CategoryShortcutError
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetShortcutCartoonSetting

class GetCartoonCategoryShortcut(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) {

    suspend fun execute(
        userToken: String,
        isDefaultCategoryShortcutSetting: Boolean = false,
        requestShortcutSettingList: List<CartoonShortcutSettingData>? = null,
        updateCategoryShortcutSettingToDb: Boolean = true,
    ): Result<CategoryShortcutError, List<ShortcutSetting2>> {
        val request = UserGetShortcutCartoonSetting.Request(
            token = userToken,
            shortcut_list = requestShortcutSettingList,
        )

        // The flag picks the endpoint, and both endpoints take the same request built from the
        // token and the optional list.
        val result = if (isDefaultCategoryShortcutSetting) {
            webService.fetchMyApi().userGetShortcutCartoonDefault(request).awaitWithStatus()
        } else {
            webService.fetchMyApi().userGetShortcutCartoonSetting(request).awaitWithStatus()
        }

        if (result.isFailure) {
            val error = result.failure!!
            // Network failures keep the error code, and other failures keep the service's
            // description.
            val errorMessage = if (error.isNetworkFail()) {
                CategoryShortcutError.NetworkError(error.code)
            } else {
                CategoryShortcutError.MessageError(error.description)
            }
            return failure(errorMessage)
        }

        val data = result.success!!

        // Default settings are returned without touching the database.
        if (isDefaultCategoryShortcutSetting) {
            return success(
                data.shortcut_list.mapCartoonShortcuts(),
            )
        } else {
            // The trailing flag is passed through unchanged, so whether anything is written
            // depends on UserManager.
            val updateSuccess = userManager.updateCartoonCategoryShortcutSettingToDb(data.shortcut_list, updateCategoryShortcutSettingToDb)
            if (!updateSuccess) {
                return failure(CategoryShortcutError.EmptyError)
            }
            return success(
                data.shortcut_list.mapCartoonShortcuts(),
            )
        }
    }
}
