/*
 * Request body for changing the username and password, carrying a token plus several optional
 * token and code fields.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserEditUsernameAndPassword {
    /**
     * Only token, username and password are required; every other field may be null.
     */
    class Request(
        val token: String,
        val username: String,
        val password: String,
        val facebook_token: String?,
        val line_access_token: String?,
        val code: String?,
        val id_token: String?,
        val google_id_token: String?,
        val passcode: String?
    ) : BaseRequest()
}
