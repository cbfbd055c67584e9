/*
 * Body of the single-chapter price edit, filled by mapToPublisherEditChapterPriceRequest. The
 * enable flags are 1 or 0, and the description, dates and schedule price are null when their
 * feature is off.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

class PublisherEditChapterPriceRequest(
    val token: String,
    val article_chapter_guid: String,
    val baht_price: Float,
    val flexible_pricing_enable: Int,
    val flexible_pricing_description: String?,
    val schedule_pricing_enable: Int,
    val schedule_pricing_start_datetime: Date?,
    val schedule_pricing_end_datetime: Date?,
    val schedule_baht_price: Float?
): BaseRequest()
