/*
 * Paging payload made of user, domain, page size and an optional continuation key.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.JsonElement

data class UserGetNotiMessageRequestData(
    val user_id: Int,
    val app_domain: String,
    val load_more_key: JsonElement?,
    val result_per_page: Int
) : BaseRequest()
