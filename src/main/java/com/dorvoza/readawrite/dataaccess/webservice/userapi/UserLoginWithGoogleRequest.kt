package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * **Request to API**
 *
 * @property google_id_token Google Id Token
 * @property device_id Device unique id
 * @property device_name Device name
 */
class UserLoginWithGoogleRequest(
        var google_id_token: String,
        var device_id: String,
        var device_name: String
) : BaseRequest()
