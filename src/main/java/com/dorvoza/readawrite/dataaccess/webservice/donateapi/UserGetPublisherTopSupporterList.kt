/*
 * Defines the request and response shapes for a publisher's top-supporter lookup: the request
 * pages with result_per_page and page_no, and the response carries an all-time list and a dated
 * period list, each with its own update time.
 */
package com.dorvoza.readawrite.dataaccess.webservice.donateapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

class UserGetPublisherTopSupporterList {
    class Request(val token: String?,
                  val user_id_publisher: Int,
                  val result_per_page: Int,
                  val page_no: Int): BaseRequest()

    class Data(
        val alltime_update_datetime: Date?,
        val alltime_supporter_list: List<Supporter?>?,
        val period_update_datetime: Date?,
        val period_start_date: Date?,
        val period_end_date: Date?,
        val period_supporter_list: List<Supporter?>?
    ) {
        /**
         * One ranked supporter entry; every field is nullable, and the lists holding entries may
         * also contain null elements.
         */
        class Supporter(
            val user_id: Int?,
            val display_name: String?,
            val supporter_level: Int?,
            val sum_donate_amount: Double?,
            val profile_image_path: String?,
            val thumbnail_edition: Int?,
            val top_supporter_order: Int?
        )
    }

}
