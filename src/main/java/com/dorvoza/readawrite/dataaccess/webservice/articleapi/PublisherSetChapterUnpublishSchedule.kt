/*
 * Wraps the request that schedules a chapter or article to be unpublished at a given date, with a
 * status code.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

class PublisherSetChapterUnpublishSchedule {
    /**
     * Both guids are nullable, so either can be left out; nothing here checks that one of them is
     * set.
     */
    class Request(
            val token: String,
            val chapter_guid: String?,
            val article_guid: String?,
            val unpublish_datetime: Date,
            val status: Int
    ) : BaseRequest()
}
