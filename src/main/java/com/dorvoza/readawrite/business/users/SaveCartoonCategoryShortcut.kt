package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserEditShortcutCartoonSetting

/**
 * Stores cartoon shortcut settings. For a logged-in user the server is written first and the local
 * copy is updated only after the server accepts it.
 */
class SaveCartoonCategoryShortcut(
  private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
  private val userManager: UserManager = ManagerLocator.getUserManager()
) {
  /**
   * Save shortcut settings to the server (for login user) or local storage (for guest user)
   *
   * @param userId The signed-in user's token; null for a guest
   * @param shortcutItems The shortcut items to be saved
   * @return The result of the operation, success if the operation is successful, failure with
   *  [SaveCategoryShortcut.SaveResult] containing the error message or code from the server or
   *  unknown error if the operation fails
   */
  suspend fun execute(userId: String?, shortcutItems: List<CartoonShortcutSettingData>): Result<SaveCategoryShortcut.SaveResult, Unit> {
    // If user is logged in, save the shortcut settings to the server
    // If user is not logged in, save the shortcut settings to the local storage
    if (userId != null) {
      // Logged in
      val request = UserEditShortcutCartoonSetting.Request(
        token = userId,
        clear_shortcut = 0,
        shortcut_list = shortcutItems,
      )

      // Suspends until the edit request finishes. Every server failure returns before the local
      // write, so local storage never gets ahead of the server.
      val webServiceResult = webService.fetchMyApi()
        .userEditShortcutCartoonSetting(request)
        .awaitWithStatus()

      if (webServiceResult.isFailure) {
        val status = webServiceResult.failure!!
        return failure(
          when {
            // Network failures keep only the status code. Any other failure passes the server's
            // description to the caller as a message.
            status.isNetworkFail ->
              SaveCategoryShortcut.SaveResult.NetworkError(status.code)

            else ->
              SaveCategoryShortcut.SaveResult.ErrorMessage(status.description)
          }
        )
      }
    }

    // Guest user or after the server update the shortcut settings successfully, save the shortcut settings to the local storage
    val localResult = userManager.updateCartoonCategoryShortcutSettingToDb(shortcutItems)

    // The local write is checked on both paths, so a server success can still end in Unknown if
    // the database update fails.
    return if (localResult) {
      success(Unit)
    } else {
      failure(SaveCategoryShortcut.SaveResult.Unknown)
    }
  }
}
