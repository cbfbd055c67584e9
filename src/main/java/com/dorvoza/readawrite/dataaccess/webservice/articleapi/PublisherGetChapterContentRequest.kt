/*
 * Request for a chapter's content by token and chapter guid, with an optional collaborator flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherGetChapterContentRequest(
    val token: String,
    val chapter_guid: String,
    val is_collaborator: Int?
) : BaseRequest()
