package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/** Adds an author (by pen name) or a publisher (by id) to the user's follow list; follow_type is "author" or "publisher". */
class AddFollowListRequest(
    val token: String?,
    val follow_type: String,
    val follow_name: String,
) : BaseRequest()
