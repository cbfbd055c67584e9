/*
 * Models the token-only request and the response for fetching profile frames, where Data holds a
 * count and a list of ProfileFrameData entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetProfileFrame {
    data class Request(val token: String) : BaseRequest()

    /**
     * Both fields are nullable, so callers must handle a missing list.
     */
    data class Data(
        val count: Int?,
        @SerializedName("profile_frame_list")
        val profileFrameList: List<ProfileFrameData>?
    )

    /**
     * Every field is nullable to tolerate missing values.
     */
    data class ProfileFrameData(
        @SerializedName("thumbnail_frame_edition")
        val thumbnailFrameEdition: Int?,
        @SerializedName("frame_id")
        val frameId: Int?,
        @SerializedName("frame_title")
        val frameTitle: String?,
        @SerializedName("frame_type")
        val frameType: String?,
        @SerializedName("frame_description")
        val frameDescription: String?
    )
}
