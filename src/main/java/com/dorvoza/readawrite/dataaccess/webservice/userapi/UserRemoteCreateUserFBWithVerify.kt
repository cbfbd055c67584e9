/*
 * Defines the request body for creating a user from a Facebook token. It sends profile fields, an
 * agreement flag and a secure key.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class UserRemoteCreateUserFBWithVerify {
    /**
     * Gson renames every property to its snake_case key. Only email is nullable. Gender and
     * acceptAgreement are sent as integers, not strings or booleans.
     */
    class Request(@SerializedName(value = "facebook_token") val facebookToken: String,
                  @SerializedName(value = "display_name") val displayName: String,
                  @SerializedName(value = "firstname") val firstname: String,
                  @SerializedName(value = "lastname") val lastname: String,
                  @SerializedName(value = "gender") val gender: Int,
                  @SerializedName(value = "email") val email: String?,
                  @SerializedName(value = "accept_agreement") val acceptAgreement: Int,
                  @SerializedName(value = "secure_key") val secureKey: String) : BaseRequest()
}
