/*
 * Groups the two sides of confirming an in-app coin payment: Request names a transaction_id with
 * an optional pin_no, and Data returns balances as strings and a url.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserConfirmPaymentViaCoinInApp {
    class Data(
        val coin_amount_balance: String?,
        val after_balance_amount: String?,
        val url: String?
    )

    class Request(
        val token: String,
        val transaction_id: String,
        val pin_no: String?,
        val set_need_pin_no_verify: Int
    ) : BaseRequest()
}
