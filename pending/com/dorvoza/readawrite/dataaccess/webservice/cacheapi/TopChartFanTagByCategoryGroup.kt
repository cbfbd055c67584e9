package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import s7.c_2

/**
 * Unlike the other fields, articleList is declared non-null, so code reading it does no null
 * check.
 */
class TopChartFanTagByCategoryGroup(
    @c_2("category_name")
    val categoryName: String?,
    @c_2("category_id")
    val categoryId: Int?,
    @c_2("parent_category_id")
    val parentCategoryId: Int?,
    @c_2("category_short_name")
    val categoryShortName: String?,
    @c_2("category_thumbnail_path")
    val categoryThumbnailPath: String?,
    @c_2("article_list")
    val articleList: List<FanTagArticleData>
)
