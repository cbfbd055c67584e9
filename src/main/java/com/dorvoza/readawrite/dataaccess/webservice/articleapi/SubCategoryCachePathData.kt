package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

/**
 * Sub category cache data for parsing.
 */
class SubCategoryCachePathData(
        @SerializedName("sub_category_id")
        val subCategoryId: Int?,
        @SerializedName("sub_category_name")
        val subCategoryName: String?,
        @SerializedName("cache_path")
        val cachePath: String?,
        @SerializedName("page_no")
        val pageNo: Int?,
        val version: Int?,
        val count: Int?,
        @SerializedName("page_count")
        val pageCount: Int?
)
