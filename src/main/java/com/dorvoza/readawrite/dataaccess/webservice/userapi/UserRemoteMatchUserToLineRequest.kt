package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * passcode may be null, while the LINE access token is always required.
 */
class UserRemoteMatchUserToLineRequest(val token: String,
                                       val line_access_token: String,
                                       val passcode: String?) : BaseRequest()
