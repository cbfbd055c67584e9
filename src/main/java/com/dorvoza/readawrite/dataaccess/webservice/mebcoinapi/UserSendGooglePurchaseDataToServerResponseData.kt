/*
 * Holds the server's reply to a purchase upload: a completion flag, the product, coin amounts and
 * order details, all nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi

class UserSendGooglePurchaseDataToServerResponseData(
    val is_finish_transaction: Boolean?,
    val google_product_id: String?,
    val coin_amount: Float?,
    val coin_amount_balance: Float?,
    val order_amount: Float?,
    val order_currency: String?,
    val order_no: String?
)
