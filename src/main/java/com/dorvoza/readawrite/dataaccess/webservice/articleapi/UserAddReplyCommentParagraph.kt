/*
 * Groups the request and response shapes for replying to a paragraph comment.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserAddReplyCommentParagraph {

    /**
     * Has the add-comment fields plus comment_key, but no comment_paragraph_version.
     */
    @Keep
    class Request(
        val token: String?,
        val article_guid: String,
        val chapter_guid: String,
        val par_id: Int,
        val comment_key: String,
        val content: String,
        val device_id: String,
        val display_name: String
    ) : BaseRequest()

    /**
     * The response's comment_key is nullable.
     */
    @Keep
    class Data(
        val comment_key: String?
    )
}
