/*
 * Builds a batch unpublish request under one token, with an optional status.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

class PublisherSetChapterUnpublishScheduleList {
    /**
     * Each entry pairs one chapter with its own unpublish date, so chapters in a batch can differ.
     */
    class ChapterListRequest(
            val chapter_guid: String,
            val unpublish_datetime: Date
    )

    class Request(
            val token: String,
            val chapter_list: List<ChapterListRequest>,
            val status: Int?
    ) : BaseRequest()
}
