/*
 * api and method have defaults but data does not, so Kotlin callers usually pass data by name, as
 * in data = x.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetPrivateKeyAndPathRequest(
        val api: String = "Notification",
        val method: String = "userGetPrivateKeyAndPath",
        val data: UserGetPrivateKeyAndPathRequestData
) : BaseRequest()
