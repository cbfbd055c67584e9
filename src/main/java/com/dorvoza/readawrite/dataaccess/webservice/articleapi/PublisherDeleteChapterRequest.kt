package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Delete Chapter Request Data
 */
class PublisherDeleteChapterRequest(
    val token: String,
    val chapter_guid_list: List<String>
): BaseRequest()
