/*
 * Request body for creating an account from a Google ID token, with device details and agreement
 * acceptance.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserCreateUserByGoogleRequest(
    val device_id: String,
    val device_name: String,
    val google_id_token : String,
    val accept_agreement: Int,
    val secure_key: String
) : BaseRequest()
