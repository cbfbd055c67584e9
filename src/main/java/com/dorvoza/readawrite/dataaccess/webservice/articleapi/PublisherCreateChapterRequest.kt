/*
 * BaseRequest subclass sending a token, an article guid and an integer content_type;
 * is_collaborator may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherCreateChapterRequest(
    val token: String,
    val article_guid: String,
    val content_type: Int,
    val is_collaborator: Int?
) : BaseRequest() {

}
