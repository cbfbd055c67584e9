/*
 * Holds one donation card from the web service, and any of its fields may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import java.util.Date

class DonateCardData(
        val local_display_name: String?,
        val order_detail_id: Int?,
        val message_url: String?,
        val create_datetime: Date?
)
