/*
 * Pairs a request that holds only the token with a response carrying a list of ShortcutSettingData
 * items.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetShortcutFanficSetting {
    data class Request(
            val token: String?,
    ): BaseRequest()

    data class Data(
            val shortcut_list: List<ShortcutSettingData>,
    )
}
