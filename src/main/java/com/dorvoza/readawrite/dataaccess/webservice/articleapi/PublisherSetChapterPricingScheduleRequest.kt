/*
 * Holds the token, chapter guid, price as text and the release date for scheduling one chapter's
 * price.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import java.util.Date

class PublisherSetChapterPricingScheduleRequest (
    val token: String,
    val chapter_guid: String,
    val baht_price: String,
    val release_datetime: Date
)
