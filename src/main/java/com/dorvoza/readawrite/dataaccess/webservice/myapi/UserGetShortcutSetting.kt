/*
 * Pairs a request carrying a token and category group id with a response holding a shortcut
 * settings list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetShortcutSetting {

    data class Request(
        val token: String?, val category_group_id: Int?
    ) : BaseRequest()

    data class Data(
        val shortcut_list: List<ShortcutSettingData>
    )
}
