/*
 * Fetches the user's category shortcut settings, or the default set when isDefault is true, from
 * the web service and converts the reply into ShortcutSetting2 items. Only a non-default reply is
 * saved through UserManager before mapping. Any failure is turned into a CategoryShortcutError.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetShortcutSetting

class GetCategoryShortcut(
  private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
  private val userManager: UserManager = ManagerLocator.getUserManager()
) {

  suspend fun execute(
    type: String,
    parent_id: Int? = null,
    isDefault: Boolean = false
  ): Result<CategoryShortcutError, List<ShortcutSetting2>> {
    // Both branches send the same request built from type and parent_id; only the endpoint
    // differs.
    val response = if (isDefault) {
      webService.fetchMyApi()
        .userGetShortcutDefault(
          UserGetShortcutSetting.Request(type, parent_id)
        )
        .awaitWithStatus()
    } else {
      webService.fetchMyApi()
        .userGetShortcutSetting(
          UserGetShortcutSetting.Request(type, parent_id)
        )
        .awaitWithStatus()
    }

    return if (!response.isFailure) {
      val data = response.success!!

      // only the user's own shortcuts are stored, default shortcuts are not
      if (!isDefault) userManager.saveCategoryShortcuts(data.shortcut_list, emptyList())

      // mapCategoryShortcuts takes groupId from category_group_id and drops items that have no
      // target_id.
      success(data.shortcut_list.mapCategoryShortcuts())
    } else {
      val code = response.failure!!
      failure(
        if (code.isNetworkFail) {
          CategoryShortcutError.NetworkError(code.code)
        } else {
          CategoryShortcutError.MessageError(code.description)
        }
      )
    }
  }

  sealed class CategoryShortcutError {
    class MessageError(val message: String) : CategoryShortcutError()
    class NetworkError(val code: Int) : CategoryShortcutError()
    object EmptyError : CategoryShortcutError()
  }
}
