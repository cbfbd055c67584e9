/*
 * Pairs the request and response for listing an article's collaborators.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherSearchCollaborationList {
    class Request(
        val token: String,
        val article_guid: String?,
        val status: Int? = null,
        val status_list: List<Int>? = null
    ) : BaseRequest()

    /**
     * The response reuses the collaborator item type from UserSearchCollaborationList.
     */
    class Data(
        val count: Int?,
        val user_collaborator_list: List<UserSearchCollaborationList.UserCollaboratorData>?
    )
}
