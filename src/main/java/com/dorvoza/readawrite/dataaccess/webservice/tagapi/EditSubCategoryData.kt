/*
 * An integer value with a type label, used for an article's sub-category edits.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

data class EditSubCategoryData(
    val type: String,
    val value: Int
)
