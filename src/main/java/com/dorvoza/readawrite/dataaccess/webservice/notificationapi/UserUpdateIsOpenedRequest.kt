/*
 * Envelope for the Notification userUpdateIsOpened call; api and method have defaults, so callers
 * supply only the UserUpdateIsOpenedRequestData.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserUpdateIsOpenedRequest @JvmOverloads constructor(
        val api: String = "Notification",
        val method: String = "userUpdateIsOpened",
        val data: UserUpdateIsOpenedRequestData
) : BaseRequest()
