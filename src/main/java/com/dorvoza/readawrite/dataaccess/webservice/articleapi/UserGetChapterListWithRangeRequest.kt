/*
 * Holds the parameters for fetching an article's chapter list between a start and end range, with
 * optional sorting.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * As a data class it gets equals, hashCode, copy and toString over all eight properties.
 * get_minimal_data and is_collaborator default to null, so callers may leave them out.
 */
data class UserGetChapterListWithRangeRequest(val article_guid: String,
                                              val token: String?,
                                              val start_range: Int?,
                                              val end_range: Int?,
                                              val sort_type: String?,
                                              val get_comingsoon_chapter: Int?,
                                              val get_minimal_data: Int? = null,
                                              val is_collaborator: Int? = null) : BaseRequest()
