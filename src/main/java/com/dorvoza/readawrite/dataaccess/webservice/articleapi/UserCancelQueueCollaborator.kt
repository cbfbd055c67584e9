/*
 * Request carrying only a token and an article GUID, built on BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserCancelQueueCollaborator {
    class Request(
        val token: String,
        val article_guid: String
    ) : BaseRequest()
}
