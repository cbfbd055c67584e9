package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.google.gson.annotations.SerializedName

/**
 * **API success response**
 *
 * Response data.
 *
 * @property tempToken Temporary Token
 * @property token Auth Token
 * @property userEmail User's email
 *
 */
open class UserLoginData {
    /**
     * Gson maps these JSON keys by name; renaming a Kotlin property keeps working, but changing a
     * key string breaks parsing.
     */
    @SerializedName("temp_token")
    var tempToken: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("user_email")
    var userEmail: String? = null
}
