package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import s7.c_2

class GetArticleCacheByCategoryGroup {
    /**
     * Plain snake_case properties act as wire keys. cache_size is a String, unlike page_no, which
     * is an Int. Every field may be null.
     */
    class Request(
            val token: String?,
            val category_group_id: Int?,
            val is_end: Int?,
            val sort_by: String?,
            val cache_size: String?,
            val page_no: Int?,
            val block_ai_cover: Int?
    ) : BaseRequest()

    /**
     * Annotated keys map the response; each of the four lists may be null when absent.
     */
    class Data(
            @c_2("category_group_list") val categoryGroupList: List<CategoryGroupCacheData>?,
            @c_2("thai_cache_list") val thaiCacheList: List<CategoryGroupOtherCachePathData>?,
            @c_2("chat_ori_category_group_list") val chatOriCategoryGroupList: List<CategoryGroupOtherCachePathData>?,
            @c_2("translate_cache_list") val translateCacheList: List<CategoryGroupOtherCachePathData>?
    )
}
