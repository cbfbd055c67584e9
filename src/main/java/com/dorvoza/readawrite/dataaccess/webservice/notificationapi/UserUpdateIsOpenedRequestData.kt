/*
 * Payload for UserUpdateIsOpenedRequest: a user_id, the notification entries it covers, and an
 * app_domain string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserUpdateIsOpenedRequestData(
        val user_id: Int,
        val noti_list: List<UserUpdateIsOpenedNotiListRequestData>,
        val app_domain: String
) : BaseRequest()
