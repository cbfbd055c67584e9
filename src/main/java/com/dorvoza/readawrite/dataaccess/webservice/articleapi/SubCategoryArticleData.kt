package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData

import com.google.gson.annotations.SerializedName

/**
 * Sub category properties together with its article list.
 */
class SubCategoryArticleData(
        @SerializedName("category_group_id")
        val categoryGroupId: Int?,

        @SerializedName("sub_category_id")
        val subCategoryId: Int?,

        @SerializedName("sub_category_name")
        val subCategoryName: String?,

        @SerializedName("article_list")
        val articleList: List<ArticleData>?
)
