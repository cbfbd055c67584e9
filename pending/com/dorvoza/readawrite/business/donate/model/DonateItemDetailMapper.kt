package com.dorvoza.readawrite.business.donate.model

import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonateItemDetailData

/**
 * Missing fields fall back to defaults: a null id becomes 0, and a null type becomes UNKNOWN(-1).
 * The value -1 differs from every named code, including CUSTOM's -2.
 */
fun DonateItemDetailData.toDonateItem(callbackUrl: String?): DonateItem {
    return DonateItem(
        id = donate_item_id?.toInt() ?: 0,
        nameEn = donate_item_name,
        nameTh = donate_item_name_th,
        type = donate_item_type?.let { DonateItemTypeMapper.fromValue(it) } ?: DonateItemType.UNKNOWN(-1),
        price = price,
        // Without an explicit flag from the server, secret items are treated as shadowed
        isShadow = is_shadow
            ?: (donate_item_type?.let { DonateItemTypeMapper.fromValue(it) } == DonateItemType.SECRET),
        imageUrl = callbackUrl,
        imageEdition = thumbnail_edition,
    )
}
