package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The public profile fields (UserAPI.editBasicProfile): name, biography, newsletter and social links.
 */
class UserEditBasicProfileRequest(
    val token: String?,
    @SerializedName("is_receive_newsletter") val isReceiveNewsLetter: Boolean,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("biography_desc") val biographyDesc: String?,
    val facebook: String?,
    val twitter: String?
) : BaseRequest()
