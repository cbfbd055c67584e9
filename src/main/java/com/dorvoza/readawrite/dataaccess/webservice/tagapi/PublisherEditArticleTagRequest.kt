/*
 * Body for editing an article's tags: plain tags are required, while fan and category tags can be
 * null; each entry is a typed value pair.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

data class PublisherEditArticleTagRequest(
    val token: String,
    val article_guid: String,
    val is_collaborator: Int?,
    val tag_list: List<EditTagData>,
    val fans_tag_list: List<EditTagData>?,
    val category_tag_list: List<EditSubCategoryData>?
)
