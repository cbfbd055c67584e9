/*
 * Submits a rating for one title edition.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * The token may be null, and nothing here checks the range of rating.
 */
class UserVoteListRequest(
    val token: String?,
    val title_edition_guid: String,
    val rating: Int
) : BaseRequest()
