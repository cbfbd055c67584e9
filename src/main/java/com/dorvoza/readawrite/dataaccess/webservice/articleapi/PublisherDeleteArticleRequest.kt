/*
 * Request body carrying the token and the guid of the article to delete.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherDeleteArticleRequest(
    val token: String,
    val article_guid: String
): BaseRequest()
