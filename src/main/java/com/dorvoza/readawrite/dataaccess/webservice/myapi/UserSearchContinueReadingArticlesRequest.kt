/*
 * Paged request body with a nullable token, page size, page number, species list and an integer
 * fanfic flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserSearchContinueReadingArticlesRequest(
    val token: String?,
    val result_per_page: Int?,
    val page_no: Int?,
    val article_species: List<String>?,
    val is_fanfic: Int?,
) : BaseRequest()
