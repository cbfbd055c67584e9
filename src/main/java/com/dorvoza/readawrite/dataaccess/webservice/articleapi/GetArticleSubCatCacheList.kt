/*
 * Request and reply for the subcategory cache list; Request carries lists of group and subcategory
 * ids instead of single ids and has no token field, and Data returns SubCategoryGroupCachePathData
 * entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetArticleSubCatCacheList {
    class Request(
        val category_group_id_list: List<Int>?,
        val is_end: Int?,
        val article_species: String?,
        val sub_category_id_list: List<Int>?,
        val cache_size: String?,
        val sort_by: String?,
        val page_no: Int?,
        val block_ai_cover: Int?
    ) : BaseRequest()

    class Data(@SerializedName("category_group_list") val categoryGroupList: List<SubCategoryGroupCachePathData>?)
}
