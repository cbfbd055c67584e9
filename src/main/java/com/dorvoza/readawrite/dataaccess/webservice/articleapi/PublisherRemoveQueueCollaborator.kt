/*
 * Has the same fields as PublisherRemoveCollaborator.Request but is a separate type, used to
 * remove a queued collaborator.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherRemoveQueueCollaborator {
    class Request(
        val token: String,
        val article_name: String,
        val article_guid: String,
        val remove_user_id_collaborator: Int
    ) : BaseRequest()
}
