/*
 * Signs up a user from Apple credentials plus device identity. The terms acceptance is an integer,
 * and a secure key travels alongside.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserCreateUserByAppleRequest(
        val device_id: String,
        val device_name: String,
        val refresh_token: String,
        val id_token: String,
        val accept_agreement: Int,
        val secure_key: String
) : BaseRequest()
