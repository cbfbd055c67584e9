/*
 * The body of userSetUsingTrophy: a required token, with a trophy_id and an author_guid that may
 * each be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.trophyapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserSetUsingTrophyRequest(
    val token : String,
    val trophy_id : Int?,
    val author_guid : String?
) : BaseRequest()
