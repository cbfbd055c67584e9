/*
 * Request and reply for the chat-original cache; every Request field is nullable with no default,
 * so each must be passed, and Data holds the same list type as the top-page reply.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetArticleOriginalChatCache {
    class Request(
        val token: String?,
        val category_group_id: Int?,
        val is_end: Int?,
        val cache_size: String?,
        val sort_by: String?,
        val page_no: Int?,
        val block_ai_cover: Int?
    ) : BaseRequest()

    class Data(@SerializedName("category_group_list") val categoryGroupList: List<CategoryGroupOtherCachePathData>)
}
