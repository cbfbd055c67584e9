/*
 * Holds the parameters of a request for a user's comments. Paging uses a load-more key instead of
 * a page number, and the fixed app fields come from BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetUserCommentRequest(
    val token: String,
    val user_id: Int?,
    val title_edition_type: String?,
    val result_per_page: Int,
    val load_more_key: UserGetUserCommentLoadMoreKeyData?,
    val sort_type: String?
) : BaseRequest()
