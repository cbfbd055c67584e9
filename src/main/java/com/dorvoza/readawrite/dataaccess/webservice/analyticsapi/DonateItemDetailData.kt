/*
 * Holds one donate item's detail from the web service, with all fields nullable. Here the item id
 * is a String, whereas DonateBookItemData uses an Int.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

class DonateItemDetailData(
        val donate_item_id: String?,
        val donate_item_name: String?,
        val donate_item_name_th: String?,
        val donate_item_type: Int?,
        val is_shadow: Boolean?,
        val price: Double?,
        val count: Int?,
        val special_event: Int?,
        val thumbnail_edition: Int?,
        val donate_item_set_id: Int?,
        val donate_item_set_name: String?,
        val donate_item_price: Float?
)
