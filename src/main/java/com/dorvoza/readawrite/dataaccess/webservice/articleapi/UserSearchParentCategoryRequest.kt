/*
 * Data class of parent category filters; every field is nullable except verified_id_card, which
 * must always be given.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserSearchParentCategoryRequest(
    val parent_id: Int?,
    val parent_name: String?,
    val category_style: String?,
    val article_species: String?,
    val verified_id_card: Int
) : BaseRequest()
