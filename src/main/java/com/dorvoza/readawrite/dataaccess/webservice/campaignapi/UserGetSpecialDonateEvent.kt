/*
 * Groups the request and response shapes for fetching a special donate event under one holder
 * class. Request adds only a token to BaseRequest. ResponseData is filled by Gson through the
 * SerializedName keys, with start and end typed as Date so that the isActive extension can compare
 * them directly. The companion object offers a result-code constant and a mock response built
 * around the current time.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi

import android.text.format.DateUtils

import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonateItemDetailData
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import app.utils.CalendarUtils

import java.util.Date

import com.google.gson.annotations.SerializedName

class UserGetSpecialDonateEvent {
    /**
     * The token is nullable, and nothing is added beyond what BaseRequest already carries.
     */
    class Request(val token: String?) : BaseRequest()

    /**
     * Every field is nullable. isActive treats a null start or end as an open bound, so a response
     * with neither date counts as active.
     */
    class ResponseData(
        @SerializedName("campaign_id")
        val campaignId: Int?,
        @SerializedName("campaign_name")
        val campaignName: String?,
        @SerializedName("start_datetime")
        val startDatetime: Date?,
        @SerializedName("end_datetime")
        val endDatetime: Date?,
        @SerializedName("campaign_description")
        val campaignDescription: String?,
        @SerializedName("campaign_version")
        val campaignVersion: Int?,
        @SerializedName("campaign_thumbnail_path")
        val campaignThumbnailPath: String?,
        @SerializedName("campaign_thumbnail_path_mobile")
        val campaignThumbnailPathMobile: String?,
        @SerializedName("donate_item_list")
        val donateItems: List<DonateItemDetailData>?,
        @SerializedName("donate_item_thumbnail_path")
        val donateItemThumbnailPath: String?,
        @SerializedName("event_url_path")
        val eventUrlPath: String?,
    )

    companion object {
        const val NOT_FOUND_CODE = 6

        /**
         * Builds a fresh instance on each call. Its window starts one day before the moment of the
         * call and ends one day after, so the current time falls inside it. It holds three items
         * with ids 169 to 171, and the second and third share the key "special_event_item_2".
         * eventUrlPath is left null.
         */
        fun mock(): ResponseData {
            // The dates come from System.currentTimeMillis() shifted by DateUtils.DAY_IN_MILLIS,
            // so two calls made at different times give different windows.
            return ResponseData(
                campaignId = 127,
                campaignName = "ลุ้นของพรีเมียม",
                startDatetime = CalendarUtils.calendarFromMillis(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS).time,
                endDatetime = CalendarUtils.calendarFromMillis(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS).time,
                campaignDescription = "พบกันกับรางวัลพิเศษ  พบกันกับรางวัลพิเศษ พบกันกับรางวัลพิเศษ พบกันกับรางวัลพิเศษ พบกันกับรางวัลพิเศษ พบกันกับ",
                campaignVersion = 12,
                campaignThumbnailPath = "https://content-dev.example/Campaigns/1/127/thumbnail/original.gif",
                campaignThumbnailPathMobile = "https://content-dev.example/Campaigns/1/127/thumbnail_detail/original.gif",
                donateItems = listOf(
                    DonateItemDetailData(
                        "169",
                        "special_event_item_1",
                        "ไอเท็มกิจกรรมพิเศษ 1",
                        4,
                        null,
                        1.0,
                        null,
                        1,
                        1,
                        0,
                        null,
                        0f,
                    ),
                    DonateItemDetailData(
                        "170",
                        "special_event_item_2",
                        "ไอเท็มกิจกรรมพิเศษ 2",
                        4,
                        null,
                        1.0,
                        null,
                        1,
                        1,
                        0,
                        null,
                        0f,
                    ),
                    DonateItemDetailData(
                        "171",
                        "special_event_item_2",
                        "ไอเท็มกิจกรรมพิเศษ 3",
                        4,
                        null,
                        1.0,
                        null,
                        1,
                        1,
                        0,
                        null,
                        0f,
                    )
                ),
                donateItemThumbnailPath = "https://content-dev.example/assets/donate/",
                eventUrlPath = null,

            )
        }
    }
}
