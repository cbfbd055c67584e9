/*
 * Groups the request and response for buying products with coins in app; Request sends the order
 * as a List, and every Data field, including transaction_id, is nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserRequestBuyProductViaCoinInApp {
    class Data(
        val coin_amount_balance: String?,
        val after_balance_amount: String?,
        val transaction_id: String?,
        val url: String?
    )

    class Request(
        val token: String,
        val order_list: List<Product>
    ) : BaseRequest()
}
