/*
 * Wraps UserUpdateIsOpenedAllRequestData in an envelope whose api and method default to the
 * Notification userUpdateIsOpenedAll call, so callers supply only data.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserUpdateIsOpenedAllRequest @JvmOverloads constructor(
        val api: String = "Notification",
        val method: String = "userUpdateIsOpenedAll",
        val data: UserUpdateIsOpenedAllRequestData
) : BaseRequest()
