/*
 * Holds a donation total with its timestamps already parsed to Date. Unlike
 * CampaignDonateAmountDataModel, every field here is non-null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi

import java.util.Date

class CampaignDonateAmountData(
    val latestSuccessDate: Date,
    val updateDatetime: Date,
    val donationAmount: Int
)
