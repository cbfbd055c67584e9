/*
 * Carries an article guid and a list of its chapters for setting chapter order, with an optional
 * collaborator flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherSetSortChapterOrderRequest(
    val token: String,
    val chapter_list: List<ChapterListRequest>,
    val is_collaborator: Int?,
    val article_guid: String
) : BaseRequest()
