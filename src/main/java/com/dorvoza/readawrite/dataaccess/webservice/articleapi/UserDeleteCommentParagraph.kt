/*
 * Defines the request for deleting a comment on one paragraph.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserDeleteCommentParagraph {

    /**
     * parent_key is nullable, and mode is a plain String whose values are not checked on this
     * side.
     */
    @Keep
    class Request(
        val token: String?,
        val article_guid: String,
        val chapter_guid: String,
        val par_id: Int,
        val parent_key: String?,
        val comment_key: String,
        val device_id: String,
        val mode: String
    ) : BaseRequest()

}
