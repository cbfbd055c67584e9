/*
 * Describes the token-only request and the response for a monthly donation-purchase summary,
 * holding the order amount, a VIP threshold and two dates.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

class UserGetSummarizeDonatePurchaseMonthly {

    class Request(val token: String) : BaseRequest()

    /**
     * goalAmount is filled from the vip_amount_threshold key.
     */
    class Data(
        @SerializedName("order_amount")
        val orderAmount: Float?,

        @SerializedName("summarized_date")
        val summarizedDate: Date?,

        @SerializedName("vip_amount_threshold")
        val goalAmount: Int?,

        @SerializedName("server_datetime")
        val serverDatetime: Date?
    ) {
        companion object {
            /**
             * A fixed 200, separate from the server-sent threshold.
             */
            const val DEFAULT_AMOUNT_FOR_WINK = 200
        }
    }
}
