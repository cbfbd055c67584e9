/*
 * Request body pairing a token with a store_type string, both required.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserSetStoreTypeRequest(
    val token: String, val store_type: String
) : BaseRequest()
