/*
 * Asks whether a local display name can be used, and the token may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserCheckLocalDisplayNameRequest(
        val token: String?,
        val local_display_name: String
) : BaseRequest()
