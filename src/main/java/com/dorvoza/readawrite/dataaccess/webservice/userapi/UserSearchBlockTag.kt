/*
 * The request carries only a token. The response has a nullable count and a block_tags list read
 * into TagData entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.google.gson.annotations.SerializedName

class UserSearchBlockTag {
    class Request(val token: String) : BaseRequest()
    /**
     * Both fields are nullable, so callers must handle a missing count or list.
     */
    class Data (val count: Int?,
                @SerializedName("block_tags")  val blockTags: List<TagData>?)
}
