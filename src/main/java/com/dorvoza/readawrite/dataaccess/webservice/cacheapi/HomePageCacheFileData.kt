/*
 * Gson model of one home-page category section, holding the category's id, two names, style and
 * thumbnail path, plus its articles parsed as CacheFileData entries. A missing article list stays
 * null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import com.google.gson.annotations.SerializedName

class HomePageCacheFileData(
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("category_name_2")
    val categoryName2: String?,
    @SerializedName("category_style")
    val categoryStyle: Int?,
    @SerializedName("category_thumbnail_path")
    val categoryThumbnailPath: String?,
    @SerializedName("article_list")
    val articleList: List<CacheFileData>?
)
