/*
 * BaseRequest subclass carrying a token and exactly one chapter guid, both non-null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherCancelChapterReleaseScheduleRequest(
    val token: String,
    val chapter_guid: String
) : BaseRequest()
