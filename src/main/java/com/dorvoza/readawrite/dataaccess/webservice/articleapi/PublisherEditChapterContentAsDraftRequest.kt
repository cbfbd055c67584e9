package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Edit Chapter Content As Draft Request Data
 */
class PublisherEditChapterContentAsDraftRequest(
    val token: String,
    val chapter_guid: String,
    val chapter_contents: String,
    val talk_contents: String,
    val draft_image_count: Int = 0,
    val hash_content: String,
    val change_log: Int?,
    val is_collaborator: Int
): BaseRequest()
