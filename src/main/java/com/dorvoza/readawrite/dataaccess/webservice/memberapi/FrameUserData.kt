/*
 * Gson-mapped row of the frame profile user list; every property is nullable, so a JSON key
 * missing from a row leaves that property null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.memberapi

import com.google.gson.annotations.SerializedName

data class FrameUserData(
        @SerializedName("user_id") val userId : Int?,
        @SerializedName("is_vip") val isVip : Int?,
        @SerializedName("frame_id") val frameId : Int?,
        @SerializedName("price") val price : Int?,
        @SerializedName("frame_title") val frameTitle : String?,
        @SerializedName("thumbnail_frame_edition") val thumbnailFrameEdition : Int?
)
