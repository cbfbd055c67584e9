/*
 * Request and response shapes for fetching category tags by category, group, page and tag type.
 * Data decodes a count plus category_tag_list as CategoryTag items, which GetCategoryTagKt
 * converts to TagData.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetCategoryTag {
    class Request(
        val category_id: Int?,
        val category_group_id: Int?,
        val result_per_page: Int?,
        val page_no: Int?,
        val tag_type: Int?,
        val is_translate: Int?
    ) : BaseRequest()

    class Data(
        val count: Int?,

        @SerializedName("category_tag_list")
        val categoryTagList: List<CategoryTag>
    )
}
