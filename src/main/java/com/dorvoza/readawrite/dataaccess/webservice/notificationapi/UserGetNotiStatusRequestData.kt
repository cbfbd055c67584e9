/*
 * Payload of user id and domain; the domain has a default when omitted.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserGetNotiStatusRequestData(
    val user_id: Int,
    val app_domain: String = "www.novels.example",
) : BaseRequest()
