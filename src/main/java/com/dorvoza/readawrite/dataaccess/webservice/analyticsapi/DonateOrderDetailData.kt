package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

/**
 * Every field is nullable, so a reply that leaves any key out still parses instead of failing.
 */
data class DonateOrderDetailData(
    val create_date: String?,
    val order_count: Int?,
    val article_name: String?,
    val chapter_title: String?,
    val chapter_subtitle: String?,
    val display_name_sender: String?,
    val order_detail_id: Int?,
    val message_id: Int?
)
