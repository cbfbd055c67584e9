package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Edit Chapter Content Move Draft To Master Request Data
 */
class PublisherEditChapterContentMoveDraftToMasterRequest(
    val token: String,
    val chapter_guid: String,
    val is_collaborator: Int?
): BaseRequest()
