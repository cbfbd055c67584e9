/*
 * Gson-mapped category group that holds its articles directly, with no category level in between;
 * the id, name, style and list may each be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData

import com.google.gson.annotations.SerializedName

class CategoryGroupOtherArticleData(
    @field:SerializedName("category_group_id") val categoryGroupId: Int?,
    @field:SerializedName("category_group_name") val categoryGroupName: String?,
    @field:SerializedName("category_style") val categoryStyle: Int?,
    @field:SerializedName("article_list") val articleList: List<ArticleData>?
)
