/*
 * Sends tag names, which can be narrowed by category and tag type, and decodes the suggestions as
 * RelateTags; tagList is nullable, so callers must handle its absence.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetSuggestTag {
    class Request(
        val tag_name_list: List<String>,
        val category_id: Int?,
        val tag_type: Int?
    ) : BaseRequest()

    class Data(
        val count: Int?,
        @SerializedName("tag_list")
        val tagList: List<RelateTags>?
    )
}
