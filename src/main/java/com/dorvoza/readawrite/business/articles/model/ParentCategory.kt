/*
 * A parent category with a mutable list of child categories; the id and visibility flag may be
 * null.
 */
package com.dorvoza.readawrite.business.articles.model

data class ParentCategory(
        val parentId: Int?,
        val parentName: String,
        val isShow: Boolean? = null,
        val categoryList: MutableList<ChildCategory>
)
