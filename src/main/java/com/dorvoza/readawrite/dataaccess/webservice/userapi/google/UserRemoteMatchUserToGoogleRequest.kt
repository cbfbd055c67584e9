/*
 * Request body: mutable token and google_id_token, plus a read-only nullable passcode.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi.google

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRemoteMatchUserToGoogleRequest(
    var token: String,
    var google_id_token: String,
    val passcode: String?,
) : BaseRequest()
