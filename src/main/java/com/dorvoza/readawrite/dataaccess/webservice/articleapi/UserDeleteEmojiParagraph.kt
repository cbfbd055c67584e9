/*
 * Defines the request for removing an emoji from a paragraph, located by article, chapter and
 * paragraph index.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserDeleteEmojiParagraph {

    /**
     * comment_paragraph_version is 1 when omitted, as in the add-comment request.
     */
    @Keep
    class Request(
        val token: String?,
        val article_guid: String,
        val chapter_guid: String,
        val par_id: Int,
        val device_id: String,
        val comment_paragraph_version: Int = 1
    ) : BaseRequest()

}
