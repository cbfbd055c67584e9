/*
 * Wraps the request to remove one collaborator, given by user id, from an article that is named by
 * both its title and its guid.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherRemoveCollaborator {
    class Request(
        val token: String,
        val article_name: String,
        val article_guid: String,
        val remove_user_id_collaborator: Int
    ) : BaseRequest()
}
