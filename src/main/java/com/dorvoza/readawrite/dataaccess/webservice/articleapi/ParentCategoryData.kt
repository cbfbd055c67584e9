/*
 * Pairs a parent id and name with its ChildCategoryData list, all fields nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class ParentCategoryData(
    val parent_id: Int?,
    val parent_name: String?,
    val category_list: List<ChildCategoryData>?
)
