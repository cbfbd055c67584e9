/*
 * Request body that carries only the token for fetching received donate cards.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserGetReceivedDonateCardRequest(
    val token: String,
) : BaseRequest()
