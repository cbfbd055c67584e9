/*
 * Groups the request and error codes for the userDeRegisterOfflineDevice call, whose request pairs
 * an optional token with the device ID and name.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserDeRegisterOfflineDevice {
    class Request(
        val token: String?,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("device_name") val deviceName: String
    ) : BaseRequest()

    companion object {
        const val METHOD_NAME = "userDeRegisterOfflineDevice"

        /**
         * Error codes specific to this call; their values run from 4 to 7.
         */
        const val ERROR_CODE_ALREADY_REGISTERED_OTHER_DEVICE = 5
        const val ERROR_CODE_DEVICE_NOT_FOUND = 6
        const val ERROR_CODE_ERROR_UPDATE_READ_OFFLINE_DEVICE = 7
        const val ERROR_CODE_NOT_FOUND_REGISTER = 4
    }
}
