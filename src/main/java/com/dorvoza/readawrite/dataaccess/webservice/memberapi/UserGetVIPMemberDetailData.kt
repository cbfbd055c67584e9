/*
 * VIP membership detail response: start, end and server timestamps as Date, with the JSON value
 * vip_amount_threshold_last_month stored as amountWinkLastMonth.
 */
package com.dorvoza.readawrite.dataaccess.webservice.memberapi

import java.util.Date

import com.google.gson.annotations.SerializedName

data class UserGetVIPMemberDetailData (
        @SerializedName("start_datetime") val startDatetime : Date?,
        @SerializedName("end_datetime") val endDatetime : Date?,
        @SerializedName("server_datetime") val serverDatetime : Date?,
        @SerializedName("vip_amount_threshold_last_month") val amountWinkLastMonth : Int?
)
