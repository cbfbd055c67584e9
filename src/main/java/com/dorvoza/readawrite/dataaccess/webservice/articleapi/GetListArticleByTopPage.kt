package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetListArticleByTopPage {

    /**
     * Property names are snake_case, so they match the request field names as written; sort_by,
     * result_per_page and page_no are required, the rest may be null.
     */
    class Request(
        val token: String?,
        val page_type: String?,
        val category_group_id: Int?,
        val tag_group_id_list: List<Int>?,
        val tag_id_list: List<Int>?,
        val is_end: Int?,
        val is_translation: Int?,
        val is_fanfic: Int?,
        val sort_by: String,
        val result_per_page: Int,
        val page_no: Int,
        val block_ai_cover: Int?
    ) : BaseRequest()

    /**
     * Each list keeps its own JSON key through SerializedName, so renaming a property does not change the
     * wire name; any of the four may be absent.
     */
    class Data(
        @SerializedName("category_group_list")
        val categoryGroupList: List<CategoryGroupArticleData>?,
        @SerializedName("thai_cache_list")
        val thaiCacheList: List<CategoryGroupOtherArticleData>?,
        @SerializedName("chat_ori_category_group_list")
        val chatOriCategoryGroupList: List<CategoryGroupOtherArticleData>?,
        @SerializedName("translate_cache_list")
        val translateCacheList: List<CategoryGroupOtherArticleData>?
    )
}
