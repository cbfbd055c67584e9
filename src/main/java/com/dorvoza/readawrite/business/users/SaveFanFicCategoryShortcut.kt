/*
 * Saves fan-fiction category shortcuts and reports the outcome with
 * SaveCategoryShortcut.SaveResult. A guest's list is written straight to local storage through
 * UserManager. A signed-in user's list is sent to the server first and stored locally only if the
 * server accepts it. A false return from the local save becomes Unknown.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserEditShortcutSetting

class SaveFanFicCategoryShortcut(
  private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
  private val userManager: UserManager = ManagerLocator.getUserManager()
) {
  suspend fun execute(
    userId: String?,
    shortcutItems: List<ShortcutSettingData>
  ): Result<SaveCategoryShortcut.SaveResult, Unit> {
    if (userId == null) {
      // Guest mode, save the shortcut settings to the local storage
      return userManager.saveFanFicShortcuts(shortcutItems).let { result ->
        if (result) {
          success(Unit)
        } else {
          failure(SaveCategoryShortcut.SaveResult.Unknown)
        }
      }
    } else {
      // Logged in mode
      val request = UserEditShortcutSetting.Request(
        token = userId,
        clear_shortcut = 0,
        shortcut_list = shortcutItems.toCategoryEditShortcuts(),
      )

      // The payload comes from toCategoryEditShortcuts, so each item is sent under its
      // category_group_id with a null color, and items without a group id are left out.
      val webServiceResult = webService.fetchMyApi()
        .userEditShortcutFanficSetting(request)
        .awaitWithStatus()

      // Returning here leaves local storage untouched, so a rejected edit is never kept on the
      // device. A network failure maps to NetworkError with the status code, and any other failure
      // to ErrorMessage with the server's description.
      if (webServiceResult.isFailure) {
        val status = webServiceResult.failure!!
        return failure(
          when {
            status.isNetworkFail -> SaveCategoryShortcut.SaveResult.NetworkError(status.code)
            else -> SaveCategoryShortcut.SaveResult.ErrorMessage(status.description)
          }
        )
      }

      // The local write runs only after the server accepts the edit. If it returns false the
      // caller gets Unknown, even though the server already holds the new list.
      return userManager.saveFanFicShortcuts(shortcutItems).let {
        if (it) {
          success(Unit)
        } else {
          failure(SaveCategoryShortcut.SaveResult.Unknown)
        }
      }
    }
  }
}
