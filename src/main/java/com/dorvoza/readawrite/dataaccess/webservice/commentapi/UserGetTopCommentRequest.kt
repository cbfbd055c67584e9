/*
 * Request payload naming a title edition and an optional chapter, with page size and sort
 * settings.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * JvmOverloads gives Java callers shorter constructors; passing only token, edition and chapter
 * yields 2 results, sort_by summary_vote, DESC, sort_condition 1.
 */
data class UserGetTopCommentRequest @JvmOverloads constructor(
    val token: String?,
    val title_edition_guid: String,
    val chapter_guid: String?,
    val result_per_page: Int = 2,
    val sort_by: String = "summary_vote",
    val sort_type: String = "DESC",
    val sort_condition: Int = 1
) : BaseRequest()
