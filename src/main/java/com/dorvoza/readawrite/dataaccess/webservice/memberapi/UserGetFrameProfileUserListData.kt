/*
 * Response payload of the frame profile list call: a count plus a nullable list of FrameUserData
 * rows.
 */
package com.dorvoza.readawrite.dataaccess.webservice.memberapi

import com.google.gson.annotations.SerializedName

data class UserGetFrameProfileUserListData (
        @SerializedName("count") val count : Int?,
        @SerializedName("frame_user_list") val frameUserList : List<FrameUserData>?
)
