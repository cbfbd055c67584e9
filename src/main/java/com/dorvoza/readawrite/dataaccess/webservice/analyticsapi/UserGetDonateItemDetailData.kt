/*
 * Holds the nullable donate-item detail fields from the web service and converts them into a
 * DonateItemDetail, replacing each missing value with a fixed default.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import app.reader.detail.DonateOrderDetail
import com.dorvoza.readawrite.business.articles.model.DonateItemDetail
import java.util.Date

data class UserGetDonateItemDetailData(
    val donate_name: String?,
    val description: String?,
    val donate_item_type: Int?,
    val first_published_date: Date?,
    val donate_item_set_name: String?,
    val order_count_total: Int?,
    val order_detail_list: List<DonateOrderDetailData>?
) {
    /**
     * Missing strings become empty and missing numbers zero, while a missing first_published_date
     * becomes the moment of the call. A null order_detail_list stays null, not empty.
     */
    fun mapToDonateItemDetail(): DonateItemDetail {
        return DonateItemDetail(
            donate_name ?: "",
            description ?: "",
            donate_item_type ?: 0,
            first_published_date ?: Date(),
            donate_item_set_name ?: "",
            order_count_total ?: 0,
            order_detail_list?.map {
                // Each order entry is converted the same way, except that a missing sender name
                // becomes "anonymous".
                DonateOrderDetail(
                    it.create_date ?: "",
                    it.order_count ?: 0,
                    it.article_name ?: "",
                    it.chapter_title ?: "",
                    it.chapter_subtitle ?: "",
                    it.display_name_sender ?: "anonymous",
                    it.order_detail_id ?: 0,
                    it.message_id ?: 0
                )
            }
        )
    }
}
