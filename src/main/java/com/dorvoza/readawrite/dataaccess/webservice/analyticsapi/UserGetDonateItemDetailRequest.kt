/*
 * Request body asking for one donate item's detail by donate_item_id, sent with token and type.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserGetDonateItemDetailRequest(
    val token: String?,
    val type: String?,
    val donate_item_id: Int?
) : BaseRequest()
