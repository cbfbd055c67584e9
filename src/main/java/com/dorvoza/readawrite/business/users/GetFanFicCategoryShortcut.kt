/*
 * Fetches fan-fiction shortcut settings for a type, either the user's own or the defaults, and
 * maps them with mapShortcuts, so each groupId equals the item's target_id. Unlike
 * GetCategoryShortcut, it saves nothing and reuses that class's error type.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetShortcutFanficSetting

class GetFanFicCategoryShortcut(
  private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
  private val userManager: UserManager = ManagerLocator.getUserManager()
) {

  suspend fun execute(
    type : String,
    isDefault: Boolean = false
  ): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>> {
    val response = if (isDefault) {
      webService.fetchMyApi()
        .userGetShortcutFanficDefault(
          UserGetShortcutFanficSetting.Request(type)
        )
        .awaitWithStatus()
    } else {
      webService.fetchMyApi()
        .userGetShortcutFanficSetting(
          UserGetShortcutFanficSetting.Request(type)
        )
        .awaitWithStatus()
    }

    return if (!response.isFailure) {
      val data = response.success!!
      // For the user's own settings, a list that UserManager does not report as contained becomes
      // EmptyError instead of data; default settings skip this check.
      if(!isDefault && !userManager.containsShortcut(data.shortcut_list)){
        failure(GetCategoryShortcut.CategoryShortcutError.EmptyError)
      } else {
        success(data.shortcut_list.mapShortcuts())
      }
    } else {
      val code = response.failure!!
      failure(
        if (code.isNetworkFail) {
          GetCategoryShortcut.CategoryShortcutError.NetworkError(code.code)
        } else {
          GetCategoryShortcut.CategoryShortcutError.MessageError(code.description)
        }
      )
    }
  }
}
