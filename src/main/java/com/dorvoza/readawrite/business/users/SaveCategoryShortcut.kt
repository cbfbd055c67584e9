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

/**
 * Stores general category shortcuts. Unlike the cartoon and fan-fic variants, the local save here
 * returns nothing to check.
 */
class SaveCategoryShortcut(
  private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
  private val userManager: UserManager = ManagerLocator.getUserManager()
) {

  /**
   * Failure type shared by the cartoon, fan-fic and category shortcut savers.
   */
  sealed class SaveResult {
    class ErrorMessage(val message: String) : SaveResult()
    /**
     * The code is private, so callers can tell a network failure apart but cannot read its code.
     */
    class NetworkError(private val code: Int) : SaveResult()
    object Unknown : SaveResult()
  }

  /**
   * Save shortcut settings to the server (for login user) or local storage (for guest user)
   *
   * @param userId The signed-in user's token; null for a guest
   * @param shortcutItems The shortcut items to be saved
   * @return The result of the operation, success if the operation is successful, failure with
   *  [SaveCategoryShortcut.SaveResult] containing the error message or code from the server
   */
  suspend fun execute(
    userId: String?,
    shortcutItems: List<ShortcutSettingData>,
    shortcutPosition: List<Int>,
  ): Result<SaveResult, Unit> {
    // A guest has no server copy, so the items and their positions go straight to local storage
    // and the call always succeeds.
    if (userId == null) {
      // Guest mode, save the shortcut settings to the local storage
      userManager.saveCategoryShortcuts(
        categoryShortcuts = shortcutItems,
        shortcutPosition = shortcutPosition
      )

      return success(Unit)
    } else {
      // Logged in mode
      val request = UserEditShortcutSetting.Request(
        token = userId,
        clear_shortcut = 0,
        shortcut_list = shortcutItems.toTargetEditShortcuts(),
      )

      // Only entries with a target_id are sent, and a missing colour falls back to green.
      // Positions are never sent to the server.
      val webServiceResult = webService.fetchMyApi()
        .userEditShortcutSetting(request)
        .awaitWithStatus()

      if (webServiceResult.isFailure) {
        val status = webServiceResult.failure!!
        return failure(
          when {
            status.isNetworkFail -> SaveResult.NetworkError(status.code)
            else -> SaveResult.ErrorMessage(status.description)
          }
        )
      }

      // Reached only after the server accepts the change, so a failed request leaves the local
      // shortcuts as they were.
      userManager.saveCategoryShortcuts(
        categoryShortcuts = shortcutItems,
        shortcutPosition = shortcutPosition
      )

      return success(Unit)
    }
  }
}
