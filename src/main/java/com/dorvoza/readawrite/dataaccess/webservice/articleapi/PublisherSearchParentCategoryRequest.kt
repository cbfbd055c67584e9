/*
 * Request to search the categories under a parent given by id or name; the optional baseValue is
 * passed to the BaseRequest constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherSearchParentCategoryRequest(
    val token: String,
    val parent_id: Int?,
    val parent_name: String?,
    val category_style: String?,
    val article_species: String?,
    baseValue: String? = null
) : BaseRequest(baseValue)
