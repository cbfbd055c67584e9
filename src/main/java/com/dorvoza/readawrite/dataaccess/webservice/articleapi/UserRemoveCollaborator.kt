/*
 * Holds a token and article GUID in a Request built on BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRemoveCollaborator {
    class Request(
        val token: String,
        val article_guid: String
    ) : BaseRequest()
}
