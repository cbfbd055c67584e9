package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Request to get article content
 */
class PublisherGetArticleContentRequest(
    val token: String,
    val article_guid: String,
    val is_collaborator: Int?
): BaseRequest()
