/*
 * Gson model of one category's top-week article list, holding category and sub-category ids and
 * names, style, a translation flag, and articles as CacheFileData entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import com.google.gson.annotations.SerializedName

class TopWeekArticlesInCategoryCacheFileData(
    val category_id: Int?,
    val parent_category_id: Int?,
    @SerializedName("category_name_2") val category_name: String?,
    val category_thumbnail_path: String?,
    val article_species: String?,
    val category_style: Int?,
    val is_translate: Int?,
    val article_list: List<CacheFileData>?,
    val sub_category_name: String?,
    val sub_category_id: Int?
)
