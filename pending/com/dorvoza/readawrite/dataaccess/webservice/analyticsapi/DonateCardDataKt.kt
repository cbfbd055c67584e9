package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import app.donate5.DonateCard
import java.util.Date

/**
 * Missing values get defaults: empty strings, id 0, and the current time when no creation date was
 * sent.
 */
fun DonateCardData.mapToDonateCard(): DonateCard {
    return DonateCard(
            local_display_name = local_display_name.orEmpty(),
            order_detail_id = order_detail_id ?: 0,
            message_url = message_url.orEmpty(),
            create_datetime = create_datetime ?: Date()
    )
}
