package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

/**
 * Sub category group cache data for parsing.
 */
class SubCategoryGroupCachePathData(
        @SerializedName("category_group_id")
        val categoryGroupId: Int?,
        @SerializedName("category_group_name")
        val categoryGroupName: String?,
        @SerializedName("sub_category_list")
        val subCategoryList: List<SubCategoryCachePathData>?
)
