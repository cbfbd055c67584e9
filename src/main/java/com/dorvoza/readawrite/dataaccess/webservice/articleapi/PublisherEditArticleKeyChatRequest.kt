package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Edit Article Key Chat Request Data
 */
data class PublisherEditArticleKeyChatRequest(
    val token: String,
    val article_guid: String,
    val contents: String
): BaseRequest()
