/*
 * Request payload pairing a non-null token with a commenter's numeric user id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherUnblockUserCommentRequest(
    val token: String,
    val user_id_commenter: Int
) : BaseRequest()
