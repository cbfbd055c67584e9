package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import s7.c_2

/**
 * articleList is nullable, so readers must handle null apart from an empty list of articles.
 */
class HomePageCacheFileData(
    @c_2("category_id")
    val categoryId: Int?,
    @c_2("category_name")
    val categoryName: String?,
    @c_2("category_name_2")
    val categoryName2: String?,
    @c_2("category_style")
    val categoryStyle: Int?,
    @c_2("category_thumbnail_path")
    val categoryThumbnailPath: String?,
    @c_2("article_list")
    val articleList: List<CacheFileData>?
)
