/*
 * Describes the userRegisterOfflineDevice call. It holds the method name, the error code constants
 * 4 to 8 and a request body built from a token and device details.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class UserRegisterOfflineDevice {
    companion object {
        const val METHOD_NAME = "userRegisterOfflineDevice"
        /**
         * The codes separate two already-registered cases, one for another device and one for this
         * device, from failures to find, update or record the device.
         */
        const val ERROR_CODE_ALREADY_REGISTERED_OTHER_DEVICE = 4
        const val ERROR_CODE_ALREADY_REGISTERED_THIS_DEVICE = 5
        const val ERROR_CODE_DEVICE_NOT_FOUND = 6
        const val ERROR_CODE_ERROR_UPDATE_READ_OFFLINE_DEVICE = 7
        const val ERROR_CODE_ERROR_RECORDING_DEVICE_HISTORY = 8
    }

    /**
     * Gson writes the device fields under snake_case keys, and ipAddress defaults to null.
     */
    class Request(
        val token: String?,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("device_name") val deviceName: String,
        @SerializedName("ip_address") val ipAddress: String? = null
    ) : BaseRequest()
}
