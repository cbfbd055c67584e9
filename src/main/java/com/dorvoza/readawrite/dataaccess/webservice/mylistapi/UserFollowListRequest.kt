/*
 * Data class request pairing the token with the guid of the list to follow.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserFollowListRequest(
        val token: String,
        val list_guid: String) : BaseRequest() {

}
