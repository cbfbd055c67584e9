/*
 * Asks for the tags related to one tag id and type; Data decodes the relate_tags array into
 * RelateTags items.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetRelateTag {
    class Request(
        val tag_id: Int,
        val tag_type: Int
    ) : BaseRequest()

    class Data(
        @SerializedName("relate_tags")
        val relateTagsList: List<RelateTags>
    )
}
