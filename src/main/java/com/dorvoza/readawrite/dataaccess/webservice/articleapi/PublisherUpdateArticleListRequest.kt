/*
 * Sends several article updates in one call, each as an UpdateArticleData, under one token.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherUpdateArticleListRequest(
    val token: String,
    val article_list: List<UpdateArticleData>
) : BaseRequest()
