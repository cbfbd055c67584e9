/*
 * These are the same shapes as the disable call: a token with a nullable passcode, answered by a
 * nullable user_email.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRemoteEnableMFAApi {
    data class Request(
        val token: String,
        val passcode: String?
    ) : BaseRequest()

    data class Data(
        val user_email: String?
    )
}
