/*
 * Defines a request body nested inside an otherwise empty class.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class UserSelectProfileFrame {
    /**
     * Gson writes frameId under the key frame_id; it may be null.
     */
    data class Request(
        val token: String,
        @SerializedName("frame_id")
        val frameId: Int?,
    ) : BaseRequest()
}
