/*
 * A BaseRequest subclass carrying a token, an article guid and an integer collaborator flag, with
 * no data class equals or copy.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherEditArticleContentMoveDraftToMasterRequest(
    val token: String,
    val article_guid: String,
    val is_collaborator: Int,
) : BaseRequest()
