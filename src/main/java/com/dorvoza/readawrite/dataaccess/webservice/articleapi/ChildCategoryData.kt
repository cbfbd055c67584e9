/*
 * Holds the nullable descriptive fields of a child category, and as a data class it compares and
 * hashes by value.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class ChildCategoryData(
        val category_id: Int?,
        val category_name: String?,
        val category_name_2: String?,
        val category_style: String?,
        val article_species: String?,
        val version: String?,
        val category_thumbnail_path: String?,
        val description: String?
)
