/*
 * Request body pairing a token with a required Int is_show_trophy_my_page value.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserSetUserShowTrophyRequest(
    val token: String,
    val is_show_trophy_my_page: Int,
) : BaseRequest()
