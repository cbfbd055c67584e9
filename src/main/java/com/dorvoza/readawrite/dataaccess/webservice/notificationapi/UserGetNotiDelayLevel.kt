/*
 * Pairs a call's request shape with its response shape; Gson fills Data through the
 * @SerializedName names.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.google.gson.annotations.SerializedName

class UserGetNotiDelayLevel {
    class Request @JvmOverloads constructor(
        val api: String = "Notification",
        val method: String = "userGetNotiDelayLevel",
    )

    class Data(
        @SerializedName("delay_time_min")
        val delayTimeMin: Int?,
        @SerializedName("delay_time_level")
        val delayTimeLevel: String?,
        @SerializedName("text")
        val delayTimeLevelText: String?,
    )
}
