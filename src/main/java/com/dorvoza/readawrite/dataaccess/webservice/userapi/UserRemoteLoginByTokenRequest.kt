/*
 * The request body for logging in with a token plus the device identity and a secure key.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * The properties have no annotations, so their snake_case names are the JSON keys.
 * login_from_meb_center defaults to 1.
 */
class UserRemoteLoginByTokenRequest(val token: String,
                                    val device_id: String,
                                    val device_name: String,
                                    val secure_key: String,
                                    val login_from_meb_center: Int = 1) : BaseRequest()
