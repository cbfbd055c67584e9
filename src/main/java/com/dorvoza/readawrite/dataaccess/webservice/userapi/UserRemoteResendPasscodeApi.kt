/*
 * Both temp_token and token are nullable in the request, and the response Data returns a nullable
 * user_email.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRemoteResendPasscodeApi {
    data class Request(
        val temp_token: String?,
        val token: String?
    ) : BaseRequest()

    data class Data(
        val user_email: String?
    )
}
