package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * **Request to API**
 *
 * @property apple_id_token Identity token from Apple
 * @property apple_code Authorization code from Apple
 * @property device_id Device unique id
 * @property device_name Device name
 */
data class UserLoginWithAppleRequest (
    val apple_id_token: String,
    val apple_code: String,
    val device_id: String,
    val device_name: String
) : BaseRequest()
