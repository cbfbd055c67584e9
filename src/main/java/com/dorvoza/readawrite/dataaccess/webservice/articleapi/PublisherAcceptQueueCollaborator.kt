/*
 * Nests a BaseRequest subclass carrying a token, an article guid, and the collaborator user id and
 * author guid to accept.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherAcceptQueueCollaborator {
    class Request(
        val token: String,
        val article_guid: String,
        val accept_user_id_collaborator: Int,
        val accept_author_guid_collaborator: String
    ) : BaseRequest() {
    }
}
