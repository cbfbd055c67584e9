/*
 * Describes a search for picked comments on one title edition. By default, value is a title
 * edition guid, results are capped at 2 per page, and the search starts at page 1.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Because this is a data class, copy(page_no = page_no + 1) keeps every other field and moves to
 * the next page.
 */
data class UserSearchPickedCommentRequest(val token: String?, val type: String = "title_edition_guid",
                                          val value: String, val title_edition_type: String = "readawrite",
                                          val result_per_page:Int = 2,
                                          val page_no: Int = 1): BaseRequest()
