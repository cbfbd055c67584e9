/*
 * Bundles a required article_guid with an optional token, start and end range and sort type as a
 * BaseRequest subclass.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetSellChapterListWithRangeRequest(
    val article_guid: String,
    val token: String?,
    val start_range: Int?,
    val end_range: Int?,
    val sort_type: String?
) : BaseRequest()
