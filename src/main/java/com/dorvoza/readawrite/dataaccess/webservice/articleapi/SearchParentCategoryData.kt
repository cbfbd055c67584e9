/*
 * Response wrapper holding a nullable list of parent categories.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class SearchParentCategoryData (
        val parent_category_list: List<ParentCategoryData>?
)
