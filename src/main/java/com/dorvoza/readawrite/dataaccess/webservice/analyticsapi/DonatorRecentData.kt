package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import java.util.Date

/**
 * All fields are nullable; success_date arrives already parsed as a Date, so its wire format
 * depends on the JSON converter.
 */
data class DonatorRecentData(
    val donator_name: String?,
    val user_id: String?,
    val is_show_donator: Boolean?,
    val chapter_id: Int?,
    val donate_item_id: Int?,
    val donate_item_name: String?,
    val thumbnail_edition: Int?,
    val success_date: Date?,
    val donate_item_price: Float?
) {
}
