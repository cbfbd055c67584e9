/*
 * Pairs a paged search request with its response. The request filters by lists of category group,
 * sub-category, tag group and tag ids, plus optional flags and species.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetListArticleSearchWithSubCatList {

    class Request(
        val token: String?,
        val category_group_id_list: List<Int>?,
        val sub_category_id_list: List<Int>?,
        val tag_group_id_list: List<Int>?,
        val tag_id_list: List<Int>?,
        val is_end: Int?,
        val is_translation: Int?,
        val is_fanfic: Int?,
        val article_species: String?,
        val sort_by: String,
        val result_per_page: Int,
        val page_no: Int,
        val block_ai_cover: Int?
    ) : BaseRequest()

    /**
     * Read from the category_group_list key, but each entry is typed as
     * SubCategoryGroupArticleData.
     */
    class Data(
        @SerializedName("category_group_list")
        val categoryGroupList: List<SubCategoryGroupArticleData>?
    )
}
