/*
 * Asks to remove the current user's rating from one title edition.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Unlike UserVoteListRequest, it carries no rating and needs a token.
 */
data class UserUnVoteListRequest(val token: String, val title_edition_guid: String) : BaseRequest()
