/*
 * Request payload with a token, a comment's old and v2 keys, a reply order passed as a string, and
 * a delete reason.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserDeleteReplyRequest(
    val token: String,
    @Deprecated("")
    val comment_key: String,
    val comment_key_v2: String,
    val reply_comment_order: String,
    val delete_reason: String
) : BaseRequest()
