/*
 * Pairs a request holding the token and an optional cartoon shortcut list, null by default, with a
 * response whose list is declared non-null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetShortcutCartoonSetting {
    data class Request(
            val token: String?,
            val shortcut_list: List<CartoonShortcutSettingData>? = null,
    ): BaseRequest()

    data class Data(
            val shortcut_list: List<CartoonShortcutSettingData>,
    )
}
