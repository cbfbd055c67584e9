/*
 * Request body carrying only a token, on top of BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserDeleteAllNotificationRequest(
    val token: String,
) : BaseRequest()
