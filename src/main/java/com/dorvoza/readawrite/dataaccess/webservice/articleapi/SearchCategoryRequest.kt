/*
 * Request parameters for a category search, built on BaseRequest; article_species and
 * category_version stay mutable after construction.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class SearchCategoryRequest(
        var article_species: String?,
        var category_version: Int,
        val page_type: String?,
        val category_group_id: Int?,
        val verified_id_card: Int
) : BaseRequest()
