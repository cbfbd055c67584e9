/*
 * Request body that sends only the user token to fetch VIP member details.
 */
package com.dorvoza.readawrite.dataaccess.webservice.memberapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserGetVIPMemberDetailRequest(val token: String) : BaseRequest()
