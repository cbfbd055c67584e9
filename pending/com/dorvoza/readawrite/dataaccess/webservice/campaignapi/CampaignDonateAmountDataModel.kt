package com.dorvoza.readawrite.dataaccess.webservice.campaignapi

import s7.c_2

/**
 * Wire model. Every field is nullable because the response may leave any of them out, and the
 * dates stay as raw strings here.
 */
class CampaignDonateAmountDataModel(
    @c_2("latest_success_date")
    val latestSuccessDate: String?,
    @c_2("update_datetime")
    val updateDatetime: String?,
    @c_2("donation_amount")
    val donationAmount: Int?
)
