/*
 * Request to move several chapters, given as a guid list, to master and publish them in one call.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherMoveChapterToMasterAndPublishRequest(
    val token: String,
    val chapter_guid_list: List<String>
) : BaseRequest()
