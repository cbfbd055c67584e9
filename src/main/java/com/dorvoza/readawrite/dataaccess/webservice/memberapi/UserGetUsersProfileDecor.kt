/*
 * Groups the request and response types for the users profile decor call in MemberAPI: Request is
 * sent as the POST body, and Data is parsed from the response.
 */
package com.dorvoza.readawrite.dataaccess.webservice.memberapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Holds no state and only namespaces the nested Request and Data types; user_id_publisher defaults
 * to null, so callers may leave it out.
 */
class UserGetUsersProfileDecor {

    // Request parameters
    data class Request(
            val token: String?,
            val user_id_list: List<Int>,
            val user_id_publisher: Int? = null
    ) : BaseRequest()

    // Response body data
    data class Data(
            val count: Int?,
            @SerializedName("user_list") val userFrameList: List<FrameUser>?
    ) {
        /**
         * One user's decor entry; the list arrives under the JSON key user_list but is stored in
         * userFrameList, and every field may be null.
         */
        data class FrameUser(
                @SerializedName("user_id") val userId: Int?,
                @SerializedName("is_vip") val isVip: Int?,
                @SerializedName("frame_id") val frameId: Int?,
                @SerializedName("frame_title") val frameTitle: String?,
                @SerializedName("frame_type") val frameType: Int?,
                @SerializedName("thumbnail_frame_edition") val thumbnailFrameEdition: Int?,
                @SerializedName("supporter_level") val supporterLevel: Int?,
                @SerializedName("top_supporter_order") val topSupporterOrder: Int?,
        )
    }

}
