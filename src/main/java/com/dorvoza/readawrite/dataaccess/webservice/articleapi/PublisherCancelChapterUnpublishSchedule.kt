/*
 * Nests a BaseRequest subclass with a required token, while chapter guid, article guid and
 * is_collaborator may each be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherCancelChapterUnpublishSchedule {
    class Request(
        val token: String,
        val chapter_guid: String?,
        val article_guid: String?,
        val is_collaborator: Int?
    ) : BaseRequest()
}
