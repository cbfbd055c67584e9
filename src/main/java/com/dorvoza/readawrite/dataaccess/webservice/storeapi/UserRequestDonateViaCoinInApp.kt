/*
 * Groups the request and response for an in-app coin donation. In Request the publisher id and the
 * article and chapter guids are nullable. Data returns need_pin_no_verify as a nullable Int next
 * to the transaction_id and url.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRequestDonateViaCoinInApp {
    class Data(
            val coin_amount_balance: String?,
            val need_pin_no_verify: Int?,
            val transaction_id: String?,
            val url: String?
    )

    class Request(
            val token: String,
            val user_id_publisher: Int?,
            val article_guid: String?,
            val chapter_guid: String?,
            val order_amount: Float,
            val donate_item_id: Int,
            val donor_message: String?,
            val is_show_donator: Int
    ) : BaseRequest()
}
