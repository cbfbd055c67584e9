package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The account fields (UserAPI.userRemoteEditProfile): email and gender, with the one credential
 * that confirms the change (password, a provider's token, or the Apple code).
 */
class UserRemoteEditProfileRequest(
    val token: String?,
    val email: String?,
    val gender: Int,
    @SerializedName("confirm_password") val confirmPassword: String?,
    @SerializedName("line_token") val lineToken: String?,
    @SerializedName("google_token") val googleToken: String?,
    @SerializedName("apple_token") val appleToken: String?,
    @SerializedName("apple_code") val appleCode: String?,
    @SerializedName("encoded_password") val encodedPassword: String?,
    @SerializedName("access_token") val accessToken: String?
) : BaseRequest()
