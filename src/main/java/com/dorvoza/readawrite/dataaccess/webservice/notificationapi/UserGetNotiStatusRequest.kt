/*
 * Envelope of api name, method name and payload; the secondary constructors fill in the defaults.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetNotiStatusRequest(
    val api: String,
    val method: String,
    val data: UserGetNotiStatusRequestData
) : BaseRequest() {
    /**
     * Gives api "Notification" and method "userGetNotiStatus".
     */
    constructor(data: UserGetNotiStatusRequestData) : this("Notification", "userGetNotiStatus", data)

    /**
     * Keeps the method fixed but lets the caller choose api.
     */
    constructor(api: String, data: UserGetNotiStatusRequestData) : this(
        api,
        "userGetNotiStatus",
        data
    )
}
