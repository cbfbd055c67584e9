/*
 * Pairs a paged request, narrowed by page type, one category group and tag lists, with a response
 * carrying a single list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetListArticleTranslate {

    class Request(
        val token: String?,
        val page_type: String?,
        val category_group_id: Int?,
        val tag_group_id_list: List<Int>?,
        val tag_id_list: List<Int>?,
        val is_end: Int?,
        val sort_by: String,
        val result_per_page: Int,
        val page_no: Int,
        val block_ai_cover: Int?
    ) : BaseRequest()

    /**
     * Filled from translate_cache_list; unlike the other responses here, its list type is declared
     * non-null.
     */
    class Data(
        @SerializedName("translate_cache_list")
        val translateCacheList: List<CategoryGroupOtherArticleData>
    )
}
