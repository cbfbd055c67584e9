package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import s7.c_2

class UserRemoteCreateUserFBWithVerify {
    /**
     * gender and acceptAgreement are Ints, not Booleans, so the wire values stay numeric; only
     * email may be null.
     */
    class Request(@c_2(value = "facebook_token") val facebookToken: String,
                  @c_2(value = "display_name") val displayName: String,
                  @c_2(value = "firstname") val firstname: String,
                  @c_2(value = "lastname") val lastname: String,
                  @c_2(value = "gender") val gender: Int,
                  @c_2(value = "email") val email: String?,
                  @c_2(value = "accept_agreement") val acceptAgreement: Int,
                  @c_2(value = "secure_key") val secureKey: String) : BaseRequest()
}
