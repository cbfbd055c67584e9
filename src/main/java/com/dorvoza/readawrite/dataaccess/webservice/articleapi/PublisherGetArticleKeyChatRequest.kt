/*
 * This is a data class, so two requests with equal token and article_guid compare equal.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherGetArticleKeyChatRequest(val token: String, val article_guid: String) : BaseRequest()
