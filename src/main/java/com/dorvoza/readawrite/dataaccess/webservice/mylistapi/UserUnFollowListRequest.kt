/*
 * Request body pairing a non-null token with a list GUID.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserUnFollowListRequest(
    val token: String,
    val list_guid: String,
) : BaseRequest()
