package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import app.donate5.DonateBookItem

/**
 * Copies every field unchanged, nulls included; thumbnailPath comes from the caller because the
 * server data does not carry it.
 */
fun DonateBookItemData.mapToDonateBookItem(thumbnailPath : String?): DonateBookItem {
    return DonateBookItem(
            donate_item_id = donate_item_id,
            donate_item_name = donate_item_name,
            donate_item_name_th = donate_item_name_th,
            amount = amount,
            donate_item_type = donate_item_type,
            donate_item_set_name = donate_item_set_name,
            thumbnailPath = thumbnailPath
    )
}
