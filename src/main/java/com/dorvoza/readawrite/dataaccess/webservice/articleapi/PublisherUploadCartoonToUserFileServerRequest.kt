/*
 * Asks for a cartoon upload for one article, identified only by token and article guid.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherUploadCartoonToUserFileServerRequest (
    val token : String,
    val article_guid : String
) : BaseRequest()
