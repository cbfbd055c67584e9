package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Field names match the request's snake_case keys.
 */
data class UserGetDonateItemBookDataRequest(
    val user_id: Int,
    val type: String
) : BaseRequest()
