/*
 * Request payload with a token, a comment's old and v2 keys and a delete reason; unlike the pick
 * request, every field is non-null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserDeleteCommentRequest(
    val token: String,
    @Deprecated("")
    val comment_key: String,
    val comment_key_v2: String,
    val delete_reason: String
) : BaseRequest()
