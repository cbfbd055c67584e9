/*
 * BaseRequest subclass sending a token, an article guid and an integer status; is_collaborator may
 * be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherChangeArticleStatusRequest(
    val token: String,
    val article_guid: String,
    val status: Int,
    val is_collaborator: Int?
) : BaseRequest() {

}
