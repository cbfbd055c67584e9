/*
 * Wraps a BaseRequest with a token, the clear_shortcut flag and the shortcut edits; the outer
 * class holds nothing else.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserEditShortcutSetting {
    data class Request(
        val token: String,
        val clear_shortcut: Int,  //=> 1 = clear shortcut , 0 = not clear shortcut
        val shortcut_list: List<EditShortcutData>
    ) : BaseRequest()
}
