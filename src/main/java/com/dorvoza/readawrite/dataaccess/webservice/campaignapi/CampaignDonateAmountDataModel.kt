/*
 * Gson maps the snake_case JSON keys onto these fields. Every field is nullable, so a missing key
 * arrives as null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi

import com.google.gson.annotations.SerializedName

class CampaignDonateAmountDataModel(
    @SerializedName("latest_success_date")
    val latestSuccessDate: String?,
    @SerializedName("update_datetime")
    val updateDatetime: String?,
    @SerializedName("donation_amount")
    val donationAmount: Int?
)
