/*
 * Keeps the request and response shapes for fetching article caches by category group together
 * under one enclosing class.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetArticleCacheByCategoryGroup {
    /**
     * Since these properties have no SerializedName, Gson uses their snake_case names as the JSON
     * keys, so renaming any of them changes the request. Note that cache_size is a String while
     * page_no is an Int.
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
     * Every list may be null. Three of the lists share the CategoryGroupOtherCachePathData type
     * and differ only in the JSON key they are read from.
     */
    class Data(
            @SerializedName("category_group_list") val categoryGroupList: List<CategoryGroupCacheData>?,
            @SerializedName("thai_cache_list") val thaiCacheList: List<CategoryGroupOtherCachePathData>?,
            @SerializedName("chat_ori_category_group_list") val chatOriCategoryGroupList: List<CategoryGroupOtherCachePathData>?,
            @SerializedName("translate_cache_list") val translateCacheList: List<CategoryGroupOtherCachePathData>?
    )
}
