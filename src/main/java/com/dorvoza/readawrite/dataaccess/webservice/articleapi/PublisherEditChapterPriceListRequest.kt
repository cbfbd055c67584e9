/*
 * Body of the bulk chapter-price edit, filled by mapToPublisherEditChapterPriceListRequest. It
 * applies one base price, flexible pricing and schedule pricing to all chapters in
 * chapter_guid_list, using 1/0 flags and null detail fields when a feature is disabled.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import java.util.Date

class PublisherEditChapterPriceListRequest(
    val token: String,
    val chapter_guid_list: List<String>,
    val baht_price: Float,
    val flexible_pricing_enable: Int,
    val flexible_pricing_description: String?,
    val schedule_pricing_enable: Int,
    val schedule_pricing_start_datetime: Date?,
    val schedule_pricing_end_datetime: Date?,
    val schedule_baht_price: Float?,
    /**
     * use [com.dorvoza.readawrite.business.articles.IArticleManager.parseIntForCollaborator] to parse boolean to integer
     */
    val is_collaborator: Int?
)
