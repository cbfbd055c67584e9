/*
 * Wraps a BaseRequest with a token, the clear_shortcut flag and the cartoon shortcut list; the
 * outer class holds nothing else.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserEditShortcutCartoonSetting {
    data class Request (
        val  token: String,
        val clear_shortcut: Int,
        val shortcut_list: List<CartoonShortcutSettingData>
    ) : BaseRequest()
}
