/*
 * Checks a page address and sends no token at all.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserCheckValidPageAddressRequest(
        val page_address: String
) : BaseRequest()
