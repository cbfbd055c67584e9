/*
 * Holds paging values result_per_page and page_no, fixed once built; token alone stays mutable and
 * nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserSearchMyFollowingListRequest(
    var token: String?,
    val result_per_page: Int,
    val page_no: Int
) : BaseRequest()
