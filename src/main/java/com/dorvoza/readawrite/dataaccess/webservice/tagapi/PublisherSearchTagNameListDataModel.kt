/*
 * Sends a token with tag names to check and decodes result_tag_list into ResultCheckTagList, which
 * splits the names into plain and fan tags; the whole result may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class PublisherSearchTagNameListDataModel {
    class Request(
        val token: String,
        val tag_list: List<String>
    ) : BaseRequest()

    class Response(
        @SerializedName("result_tag_list")
        val resultTagList: ResultCheckTagList?
    )
}
