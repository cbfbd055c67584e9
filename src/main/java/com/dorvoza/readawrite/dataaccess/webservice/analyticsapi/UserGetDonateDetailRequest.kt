package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * The ids are sent as a list, so one call can cover several users.
 */
class UserGetDonateDetailRequest(
    val user_id_list: List<Int>
) : BaseRequest()
