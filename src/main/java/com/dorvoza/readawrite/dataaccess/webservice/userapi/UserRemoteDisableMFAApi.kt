/*
 * The request sends a token and an optional passcode, and the response Data holds a nullable
 * user_email.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRemoteDisableMFAApi {
    data class Request(
        val token: String,
        val passcode: String?
    ) : BaseRequest()

    data class Data(
        val user_email: String?
    )
}
