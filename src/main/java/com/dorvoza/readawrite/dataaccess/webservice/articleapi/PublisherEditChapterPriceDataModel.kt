/*
 * Converts a ChapterPrice domain model into the two chapter-price edit request bodies. Two private
 * helpers turn the sealed flexible-pricing and schedule-price states into Int enable flags plus
 * nullable detail fields. Both public mappers call those helpers and copy the results field by
 * field, so the two requests encode pricing the same way. They differ only in how they target
 * chapters: a guid list with a collaborator flag, or a single guid.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ChapterPrice
import com.dorvoza.readawrite.business.articles.model.FlexiblePricing
import com.dorvoza.readawrite.business.articles.model.SchedulePrice
import com.dorvoza.readawrite.business.articles.model.SchedulePriceEndTime
import java.util.Date

/**
 * Flexible pricing becomes an enable flag and a description: an Enabled state gives 1 and its
 * message, and any other state gives 0 and null.
 */
private fun ChapterPrice.getFlexiblePricingForAPI(): FlexiblePricingForApi {
    return when (val flexiblePricing = this.flexiblePricing) {
        is FlexiblePricing.Enabled -> FlexiblePricingForApi(
            enable = 1,
            description = flexiblePricing.message
        )
        else -> FlexiblePricingForApi(
            enable = 0,
            description = null
        )
    }
}

/**
 * An Enabled schedule gives flag 1 with its start, optional end and scheduled coin as a Float; any
 * other state gives flag 0 and null for every detail field.
 */
private fun ChapterPrice.getSchedulePriceForAPI(): SchedulePriceForAPI {
    return when (val schedulePrice = this.schedulePrice) {
        is SchedulePrice.Enabled -> {
            // The start date is always set here, but a NoEndTime schedule sends a null end date,
            // leaving the schedule open-ended.
            SchedulePriceForAPI(
                enable = 1,
                startDateTime = Date(schedulePrice.startTime),
                endDateTime = when (val endTime = schedulePrice.endTime) {
                    is SchedulePriceEndTime.HasEndTime -> Date(endTime.endTime)
                    is SchedulePriceEndTime.NoEndTime -> null
                },
                price = schedulePrice.coin.toFloat()
            )
        }
        else -> {
            SchedulePriceForAPI(
                enable = 0,
                startDateTime = null,
                endDateTime = null,
                price = null
            )
        }
    }
}

/**
 * Builds the bulk request that applies this one price to every guid in chapterGuids, passing the
 * list on as given. The collaborator Boolean is turned into the Int field by
 * IArticleManager.toIntFlag.
 */
fun ChapterPrice.mapToPublisherEditChapterPriceListRequest(
    token: String,
    chapterGuids: List<String>,
    isCollaborator: Boolean
): PublisherEditChapterPriceListRequest {
    val flexiblePricingForAPI = getFlexiblePricingForAPI()
    val schedulePriceForAPI = getSchedulePriceForAPI()

    // baht_price is the base coin, separate from schedule_baht_price; for example, coin 10 with an
    // enabled schedule of 5 sends 10.0 and 5.0.
    return PublisherEditChapterPriceListRequest(
        token = token,
        chapter_guid_list = chapterGuids,
        baht_price = coin.toFloat(),
        flexible_pricing_enable = flexiblePricingForAPI.enable,
        flexible_pricing_description = flexiblePricingForAPI.description,
        schedule_pricing_enable = schedulePriceForAPI.enable,
        schedule_pricing_start_datetime = schedulePriceForAPI.startDateTime,
        schedule_pricing_end_datetime = schedulePriceForAPI.endDateTime,
        schedule_baht_price = schedulePriceForAPI.price,
        is_collaborator = IArticleManager.toIntFlag(
            true,
            isCollaborator
        )
    )
}

/**
 * Single-chapter variant with the same pricing fields but no collaborator flag.
 */
fun ChapterPrice.mapToPublisherEditChapterPriceRequest(
    token: String,
    chapterGuid: String
): PublisherEditChapterPriceRequest {
    val flexiblePricingForAPI = this.getFlexiblePricingForAPI()
    val schedulePriceForAPI = this.getSchedulePriceForAPI()

    return PublisherEditChapterPriceRequest(
        token = token,
        article_chapter_guid = chapterGuid,
        baht_price = coin.toFloat(),
        flexible_pricing_enable = flexiblePricingForAPI.enable,
        flexible_pricing_description = flexiblePricingForAPI.description,
        schedule_pricing_enable = schedulePriceForAPI.enable,
        schedule_pricing_start_datetime = schedulePriceForAPI.startDateTime,
        schedule_pricing_end_datetime = schedulePriceForAPI.endDateTime,
        schedule_baht_price = schedulePriceForAPI.price
    )
}
