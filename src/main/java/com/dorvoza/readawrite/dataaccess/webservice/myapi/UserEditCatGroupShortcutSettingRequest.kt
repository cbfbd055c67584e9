/*
 * Builds a BaseRequest that carries a token, one category group id and the shortcut list meant for
 * that group.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserEditCatGroupShortcutSettingRequest (val token: String,
                                                   val category_group_id: Int,
                                                   val shortcut_list: List<CatGroupShortcutData>
): BaseRequest()
