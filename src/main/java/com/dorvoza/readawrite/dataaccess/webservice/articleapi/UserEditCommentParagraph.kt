/*
 * Defines the request for editing the content of a paragraph comment.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserEditCommentParagraph {

    /**
     * Matches the delete request plus content; parent_key may be null, and mode is an unchecked
     * String.
     */
    @Keep
    class Request(
        val token: String?,
        val article_guid: String,
        val chapter_guid: String,
        val par_id: Int,
        val content: String,
        val parent_key: String?,
        val comment_key: String,
        val device_id: String,
        val mode: String
    ) : BaseRequest()

}
