/*
 * Sends a token and an optional category style; Response decodes category_tag_list straight into
 * TagData, with no CategoryTag step.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class GetSubCategoryTagDataModel {
    class Request(
        val token: String,
        val category_style: Int?
    ) : BaseRequest()

    class Response(
        val count: Int?,
        val category_tag_list: List<TagData>
    )
}
