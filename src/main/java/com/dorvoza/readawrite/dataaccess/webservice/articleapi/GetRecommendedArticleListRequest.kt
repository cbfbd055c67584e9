/*
 * Holds one request's fields: token, an optional category id list with a category version, page
 * size and optional article species.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class GetRecommendedArticleListRequest(
    val token: String?,
    val category_id_list: List<Int>?,
    val result_per_page: Int,
    val category_version: Int?,
    val article_species: String?
) : BaseRequest()
