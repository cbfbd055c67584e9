/*
 * Envelope of api name, method name and payload; the secondary constructors fill in the defaults.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetNotiMessageRequest(
    val api: String,
    val method: String,
    val data: UserGetNotiMessageRequestData
) : BaseRequest() {
    /**
     * Gives api "Notification" and method "userGetNotiData".
     */
    constructor(data: UserGetNotiMessageRequestData) : this("Notification", "userGetNotiData", data)

    /**
     * Keeps the method fixed but lets the caller choose api.
     */
    constructor(api: String, data: UserGetNotiMessageRequestData) : this(
        api,
        "userGetNotiData",
        data
    )
}
