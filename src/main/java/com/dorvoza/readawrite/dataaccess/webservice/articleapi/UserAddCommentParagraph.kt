/*
 * Groups the request and response shapes for adding a comment to one paragraph of a chapter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserAddCommentParagraph {

    /**
     * The token is nullable, and comment_paragraph_version is 1 when a caller omits it.
     */
    @Keep
    class Request(
        val token: String?,
        val article_guid: String,
        val chapter_guid: String,
        val par_id: Int,
        val content: String,
        val device_id: String,
        val display_name: String,
        val comment_paragraph_version: Int = 1
    ) : BaseRequest()

    /**
     * The response's comment_key may be null.
     */
    @Keep
    class Data(
        val comment_key: String?
    )
}
