/*
 * Requests a release date for a single chapter. It carries an integer flag for whether the release
 * time is shown and an optional collaborator flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

class PublisherSetChapterReleaseScheduleRequest(
        val token: String,
        val chapter_guid: String,
        val release_datetime: Date,
        val is_show_release_time: Int,
        val is_collaborator: Int?
) : BaseRequest()
