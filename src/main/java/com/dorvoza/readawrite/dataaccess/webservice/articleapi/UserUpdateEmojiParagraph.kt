/*
 * Points at one paragraph by article GUID, chapter GUID and par_id, with an emoji_id and
 * device_id; comment_paragraph_version is 1 unless given.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserUpdateEmojiParagraph {
    class Request(
        val token: String?,
        val article_guid: String,
        val chapter_guid: String,
        val par_id: Int,
        val emoji_id: Int,
        val device_id: String,
        val comment_paragraph_version: Int = 1
    ) : BaseRequest()
}
