/*
 * A BaseRequest subclass carrying a token, an article guid, an integer end flag and a nullable
 * collaborator flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherSetArticleEndRequest(
    val token: String,
    val article_guid: String,
    val is_end: Int,
    val is_collaborator: Int?,
) : BaseRequest()
