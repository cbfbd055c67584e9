/*
 * Pairs a paged request of token, filters, sort order, page size and page number with the JSON
 * response shape read back.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetListArticleOriginalChat {

    class Request(
        val token: String?,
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
     * Gson reads this list from the category_group_list key, not from a key matching the property
     * name.
     */
    class Data(
        @SerializedName("category_group_list")
        val chatOriCategoryGroupList: List<CategoryGroupOtherArticleData>?,
    )
}
