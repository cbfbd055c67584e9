/*
 * Converts a web-service donate item into the app's DonateBookItem. It copies every field
 * unchanged, nulls included, and adds the thumbnail path the caller passes in.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import app.donate5.DonateBookItem

fun DonateBookItemData.mapToDonateBookItem(thumbnailPath : String?): DonateBookItem {
    return DonateBookItem(
            donateItemId = donate_item_id,
            donateItemName = donate_item_name,
            donateItemNameTh = donate_item_name_th,
            amount = amount,
            donateItemType = donate_item_type,
            donateItemSetName = donate_item_set_name,
            thumbnailPath = thumbnailPath
    )
}
