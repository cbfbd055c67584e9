/*
 * Request payload with a token, a title edition id and a comment key in both old and v2 forms;
 * every field may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherPickCommentRequest(
    val token: String?,
    val title_edition_guid: String?,
    @Deprecated("")
    val comment_key: String?,
    val comment_key_v2: String?
) : BaseRequest()
