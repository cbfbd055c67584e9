/*
 * Maps a donate item detail response to DonateItem, turning the numeric type code into a
 * DonateItemType and filling defaults for absent fields.
 */
package com.dorvoza.readawrite.business.donate.model

import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonateItemDetailData

fun DonateItemDetailData.toDonateItem(callbackUrl: String?): DonateItem {
    // A missing id becomes 0. A missing type becomes UNKNOWN(-1), a value that no known subtype
    // uses.
    return DonateItem(
        donateItemId = donate_item_id?.toInt() ?: 0,
        itemName = donate_item_name,
        itemNameTh = donate_item_name_th,
        itemType = donate_item_type?.let { DonateItemTypeMapper.fromValue(it) } ?: DonateItemType.UNKNOWN(-1),
        price = price,
        // Without an explicit flag from the server, secret items are treated as shadowed
        selected = is_shadow
            ?: (donate_item_type?.let { DonateItemTypeMapper.fromValue(it) } == DonateItemType.SECRET),
        imageBaseUrl = callbackUrl,
        appTime = thumbnail_edition,
    )
}
