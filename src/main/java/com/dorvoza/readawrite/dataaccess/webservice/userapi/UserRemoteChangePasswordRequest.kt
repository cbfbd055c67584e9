package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's new password, confirmed by the current one; passcode is null unless
 * two-factor sign-in asked for one.
 */
class UserRemoteChangePasswordRequest(val token: String,
                                      @SerializedName("old_password") val oldPassword: String,
                                      @SerializedName("new_password") val newPassword: String,
                                      val passcode: String?) : BaseRequest()
