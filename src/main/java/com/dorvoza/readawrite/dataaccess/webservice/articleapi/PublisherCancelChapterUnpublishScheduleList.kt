/*
 * Request holds a token and a list of ChapterList objects, each wrapping one non-null chapter guid
 * rather than a bare string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherCancelChapterUnpublishScheduleList {
    class ChapterList(
        val chapter_guid: String
    )

    class Request(
        val token: String,
        val chapter_list: List<ChapterList>
    ) : BaseRequest()
}
