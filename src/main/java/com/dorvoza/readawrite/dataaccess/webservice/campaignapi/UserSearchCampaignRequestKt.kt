/*
 * Builds a campaign search that filters only on TYPE_APP_BANNER and leaves the id, name, dates and
 * paging null. The JvmName sets the class name Java callers use.
 */
@file:JvmName("UserSearchCampaignRequestKt")

package com.dorvoza.readawrite.dataaccess.webservice.campaignapi

fun getRequestHomeSearchCampaign(token: String?): UserSearchCampaignRequest {
    return UserSearchCampaignRequest(
        token = token,
        campaign_id = null,
        campaign_name = null,
        campaign_type = listOf(CampaignData.TYPE_APP_BANNER),
        start_datetime = null,
        end_datetime = null,
        result_per_page = null,
        page_no = null
    )
}
