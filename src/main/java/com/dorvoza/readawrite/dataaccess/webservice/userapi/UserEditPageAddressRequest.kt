/*
 * Request body pairing the session token with a new page address value.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserEditPageAddressRequest(
    val token: String,
    val page_address: String
) : BaseRequest()
