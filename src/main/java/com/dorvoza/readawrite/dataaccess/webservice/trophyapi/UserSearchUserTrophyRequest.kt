/*
 * The body of userSearchUserTrophy; both fields default to null, so a caller may set only one of
 * them.
 */
package com.dorvoza.readawrite.dataaccess.webservice.trophyapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserSearchUserTrophyRequest(
    val token : String? = null,
    val user_id : Int? = null
) : BaseRequest()
