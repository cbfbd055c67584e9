/*
 * Defines the token-only request and the response data for reading the user's AI-cover blocking
 * settings.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetBlockAiCover {
    class Request(
        val token: String
    ) : BaseRequest()
    /**
     * Flags arrive as Int, not Boolean; each defaults to null.
     */
    class Data(
        @SerializedName("block_ai_cover") val isBlockAiCover : Int? = null,
        @SerializedName("block_fanfic_ai_cover") val isBlockFanficAiCover : Int? = null
    )
}
