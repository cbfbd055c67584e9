package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import s7.c_2

class GetArticleCacheList {
    /**
     * Flags such as is_end, is_fanfic and is_translation are Int, not Boolean. page_no defaults to
     * 1.
     */
    class Request(
        val token: String?,
        val category_group_id: Int?,
        val category_id: Int?,
        val sub_category_id: Int?,
        val article_species: String?,
        val is_end: Int?,
        val is_fanfic: Int?,
        val is_translation: Int?,
        val cache_size: String?,
        val sort_by: String?,
        val page_no: Int? = 1,
        val block_ai_cover: Int?
    ) : BaseRequest()

    /**
     * next_page_available arrives as an Int and is kept as isNextPage. Callers must compare it as
     * a number, since it is not a Boolean.
     */
    class Data(
        @c_2("category_id") val categoryId: Int?,
        @c_2("category_name") val categoryName: String?,
        @c_2("category_group_id") val categoryGroupId: Int?,
        @c_2("sub_category_id") val subCategoryId: Int?,
        @c_2("category_group_name") val categoryGroupName: String?,
        @c_2("category_style") val categoryStyle: Int?,
        @c_2("cache_path") val cachePath: String?,
        val version: Int?,
        val count: Int?,
        @c_2("page_count") val pageCount: Int?,
        @c_2("next_page_available") val isNextPage: Int?
    )
}
