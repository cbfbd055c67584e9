/*
 * Defines the shapes for the popup continue-reading chapter call: Request sends the current
 * chapter guid with optional local history fields, and Data wraps a nullable Detail describing the
 * chapter to continue.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetPopupContinueReadingChapterDetail {
    class Request(
            val token: String,
            val current_chapter_guid: String,
            val local_history_chapter_guid: String?,
            val local_is_finish_reading: Int?,
            val local_timestamp: Long?,
    ) : BaseRequest()

    class Data(
        val continue_chapter_detail: Detail?,
    ) {
        class Detail(
                val chapter_guid: String?,
                val chapter_order: Int?,
                val chapter_title: String?,
                val chapter_subtitle: String?,
                val content_type: Int?,
        )
    }
}
