package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

/**
 * Sub category group properties together with its sub category list.
 */
class SubCategoryGroupArticleData(
        @SerializedName("category_group_id")
        val categoryGroupId: Int?,

        @SerializedName("category_group_name")
        val categoryGroupName: String?,

        @SerializedName("category_style")
        val categoryStyle: Int?,

        @SerializedName("sub_category_list")
        val subCategoryList: List<SubCategoryArticleData>?
)
