package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/** Removes an author or a publisher from the user's follow list; the fields are those of [AddFollowListRequest]. */
class DeleteFollowListRequest(
    val token: String?,
    val follow_type: String,
    val follow_name: String,
) : BaseRequest()
