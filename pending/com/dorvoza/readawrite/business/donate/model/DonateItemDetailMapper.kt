package com.dorvoza.readawrite.business.donate.model

import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonateItemDetailData

/**
 * A donated item as the donation lists (rankings, special events) show it, from the web service's
 * item detail and the folder its pictures sit in.
 */
object DonateItemDetailMapper {

    private val knownTypes = listOf(
        DonateItemType.SECRET,
        DonateItemType.NORMAL,
        DonateItemType.SPECIAL,
        DonateItemType.CODE,
        DonateItemType.PACKAGE,
        DonateItemType.LIMIT_AMOUNT,
        DonateItemType.EXCLUSIVE,
    )

    /** An id that is missing or not a number becomes -1; the picture's edition is its app_time. */
    @JvmStatic
    fun toDonateItem(detail: DonateItemDetailData, thumbnailPath: String?): DonateItem = DonateItem(
        donateItemId = detail.donate_item_id?.toIntOrNull() ?: -1,
        itemName = detail.donate_item_name,
        itemNameTh = detail.donate_item_name_th,
        itemType = knownTypes.firstOrNull { it.value == detail.donate_item_type } ?: DonateItemType.UNKNOWN(detail.donate_item_type ?: -1),
        price = detail.price ?: detail.donate_item_price?.toDouble(),
        imageBaseUrl = thumbnailPath,
        appTime = detail.thumbnail_edition,
    )
}
