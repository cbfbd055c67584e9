/*
 * Request and reply for the translation cache; the reply key translate_cache_list and its element
 * type match the third list in the top-page cache reply, so both can be read the same way.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetArticleTranslateCache {
    class Request(
        val token: String?,
        val page_type: String?,
        val category_group_id: Int?,
        val is_end: Int?,
        val cache_size: String?,
        val sort_by: String?,
        val page_no: Int?,
        val block_ai_cover: Int?
    ) : BaseRequest()

    class Data(@SerializedName("translate_cache_list") val translateCacheList: List<CategoryGroupOtherCachePathData>)
}
