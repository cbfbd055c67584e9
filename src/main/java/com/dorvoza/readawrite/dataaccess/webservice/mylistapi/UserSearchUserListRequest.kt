/*
 * Request body for fetching one page of a user's lists. Unless overridden, it sorts by create_date
 * in DESC order.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserSearchUserListRequest @JvmOverloads constructor(
    var token: String?,
    val user_id_owner: String,
    val result_per_page: Int,
    val page_no: Int,
    val sort_by: String = "create_date",
    val sort_type: String = "DESC",
) : BaseRequest()
