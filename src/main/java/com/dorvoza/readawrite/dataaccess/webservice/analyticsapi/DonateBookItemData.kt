/*
 * Holds one donated book item as the web service sends it, with every field nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

data class DonateBookItemData(
        val donate_item_id: Int?,
        val donate_item_name: String?,
        val donate_item_name_th: String?,
        val amount: Int?,
        val donate_item_type: Int?,
        val donate_item_set_name: String?
)
