/*
 * Carries search filters for a campaign query on top of BaseRequest. campaign_type is a list, so
 * several type codes can be sent together.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserSearchCampaignRequest(
    val token: String?,
    val campaign_id: Int?,
    val campaign_name: String?,
    val campaign_type: List<Int>?,
    val start_datetime: String?,
    val end_datetime: String?,
    val result_per_page: Int?,
    val page_no: Int?
) : BaseRequest()
