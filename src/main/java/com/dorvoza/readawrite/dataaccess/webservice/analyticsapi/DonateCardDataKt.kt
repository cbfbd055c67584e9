/*
 * Converts DonateCardData into DonateCard with defaults: null texts become empty, a null id
 * becomes 0, and a missing date becomes the current time.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import app.donate5.DonateCard
import java.util.Date

fun DonateCardData.mapToDonateCard(): DonateCard {
    return DonateCard(
            localDisplayName = local_display_name.orEmpty(),
            orderDetailId = order_detail_id ?: 0,
            messageUrl = message_url.orEmpty(),
            createDateTime = create_datetime ?: Date()
    )
}
