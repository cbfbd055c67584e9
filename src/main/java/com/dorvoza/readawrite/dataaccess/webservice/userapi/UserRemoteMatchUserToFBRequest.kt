/*
 * The request body that links a token's account to a Facebook token. The passcode may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRemoteMatchUserToFBRequest(val token: String,
                                     val facebook_token: String,
                                     val passcode: String?) : BaseRequest()
