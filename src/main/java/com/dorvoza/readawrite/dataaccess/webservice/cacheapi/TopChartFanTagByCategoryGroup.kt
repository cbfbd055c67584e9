/*
 * Gson model that groups fan-tag chart articles under one category, holding its name, id, parent
 * id, short name and thumbnail path.
 */
package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import com.google.gson.annotations.SerializedName

/**
 * The articles are FanTagArticleData entries, so the tags of each one can be converted with
 * mapToTagData.
 */
class TopChartFanTagByCategoryGroup(
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("parent_category_id")
    val parentCategoryId: Int?,
    @SerializedName("category_short_name")
    val categoryShortName: String?,
    @SerializedName("category_thumbnail_path")
    val categoryThumbnailPath: String?,
    @SerializedName("article_list")
    val articleList: List<FanTagArticleData>
)
