/*
 * The request body that links a token's account to an Apple code and an Apple ID token. The
 * passcode may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRemoteMatchUserToAppleRequest(val token: String,
                                        val apple_code: String,
                                        val apple_id_token: String,
                                        val passcode: String?) : BaseRequest()
