/*
 * Holds the Request and Data shapes for the top-page cache call; Data bundles three lists, two of
 * which reuse the element type of the chat-original and translation cache replies.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetArticleCacheByTopPage {
    /**
     * category_list takes several ids at once, and page_no falls back to 1.
     */
    class Request(
        val token: String?,
        val category_list: List<Int>?,
        val page_type: String?,
        val is_end: Int?,
        val cache_size: String?,
        val page_no: Int? = 1,
        val block_ai_cover: Int?
    ) : BaseRequest()

    class Data(
        @SerializedName("category_group_list") val categoryGroupList: List<CategoryGroupTopPageCacheData>?,
        @SerializedName("chat_ori_category_group_list") val chatOriCategoryGroupList: List<CategoryGroupOtherCachePathData>?,
        @SerializedName("translate_cache_list") val translateCacheGroupList: List<CategoryGroupOtherCachePathData>?
    )
}
