/*
 * Request body for the frame list call; with no SerializedName given, property names such as
 * user_id_list are the JSON keys.
 */
package com.dorvoza.readawrite.dataaccess.webservice.memberapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserGetFrameProfileUserListRequest(
        val token: String?,
        val user_id_list: List<Int>
) : BaseRequest()
