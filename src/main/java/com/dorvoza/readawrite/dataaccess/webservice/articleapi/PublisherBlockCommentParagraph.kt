/*
 * Nests a BaseRequest subclass locating a comment by article, chapter, paragraph id and comment
 * key, with device id and mode; token and parent_key may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherBlockCommentParagraph {
    class Request(
        val token: String?,
        val article_guid: String,
        val chapter_guid: String,
        val par_id: Int,
        val comment_key: String,
        val device_id: String,
        val mode: String,
        val parent_key: String?
    ) : BaseRequest()
}
